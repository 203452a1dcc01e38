package unnamed;

import java.util.Collections;
import java.util.List;

/** The $domain= option of a filter: page domains it is limited to and page domains it skips. */
public final class DomainConstraints {
    public static final DomainConstraints EMPTY = new DomainConstraints(Collections.emptyList(), Collections.emptyList());

    public final List<String> include;
    public final List<String> exclude;

    public DomainConstraints(List<String> include, List<String> exclude) {
        this.include = include;
        this.exclude = exclude;
    }

    public final boolean isRestricted() {
        return !include.isEmpty() || !exclude.isEmpty();
    }

    /** Whether a page on this host is one the rule applies to. */
    public final boolean appliesTo(String pageHost) {
        if (pageHost == null) {
            return include.isEmpty();
        }
        for (String domain : exclude) {
            if (DomainMatcher.matchesDomain(pageHost, domain)) {
                return false;
            }
        }
        if (include.isEmpty()) {
            return true;
        }
        for (String domain : include) {
            if (DomainMatcher.matchesDomain(pageHost, domain)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof DomainConstraints
                && include.equals(((DomainConstraints) other).include)
                && exclude.equals(((DomainConstraints) other).exclude));
    }

    @Override
    public final int hashCode() {
        return include.hashCode() * 31 + exclude.hashCode();
    }
}
