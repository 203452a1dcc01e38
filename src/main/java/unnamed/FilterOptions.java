package unnamed;

import java.util.Objects;

/**
 * The $ options of a filter: page domains, party (TRUE = third-party only, FALSE = first-party
 * only, null = both) and the request type bits (0 = every type; 1 script, 2 image, 4 stylesheet,
 * 8 font, 16 media/object, 32 xhr/ping/websocket, 64 other, 128 (sub)document, 256 popup).
 */
public final class FilterOptions {
    public static final FilterOptions DEFAULT = new FilterOptions(DomainConstraints.EMPTY, null, 0);

    public final DomainConstraints domains;
    public final Boolean party;
    public final int types;

    public FilterOptions(DomainConstraints domains, Boolean party, int types) {
        this.domains = domains;
        this.party = party;
        this.types = types;
    }

    /** No domain, party or type option. */
    public final boolean isPlain() {
        return !domains.isRestricted() && party == null && types == 0;
    }

    public final boolean appliesTo(BlockRequest request) {
        if (types != 0 && (types & request.type) == 0) {
            return false;
        }
        if (party != null && party != request.thirdParty) {
            return false;
        }
        return domains.appliesTo(request.pageHost);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FilterOptions)) {
            return false;
        }
        FilterOptions that = (FilterOptions) other;
        return types == that.types && Objects.equals(party, that.party) && domains.equals(that.domains);
    }

    @Override
    public final int hashCode() {
        return (domains.hashCode() * 31 + Objects.hashCode(party)) * 31 + types;
    }
}
