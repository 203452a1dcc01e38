package unnamed;

import java.util.regex.Pattern;

/** A /regex/ rule with options: the pattern is found in the address. */
public final class RegexRule implements NetworkRule {
    public final Pattern regex;
    public final FilterOptions options;

    public RegexRule(Pattern regex, FilterOptions options) {
        this.regex = regex;
        this.options = options;
    }

    @Override
    public final FilterOptions getOptions() {
        return this.options;
    }

    @Override
    public final boolean matchesAddress(BlockRequest request) {
        return regex.matcher(request.url).find();
    }
}
