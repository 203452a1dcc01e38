/*
 * Holds one filter text's network rules split into exception and block sides, and answers for one
 * side at a time whether any rule of it applies to a request. matches walks the host and its
 * parent domains through the host-keyed maps, then tries the plain address, substring and regex
 * lists, the option index, and finally the option-bearing address, substring and regex rules. It
 * returns true at the first hit. The collections are raw-typed, so each element is cast where it
 * is read.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * The network rules of one filter text, each kind as exception/block pairs: plain rules (no
 * options) in flat collections, rules with type or party options in the two indexes, and rules
 * limited to some pages (domain=) in per-kind buckets.
 */
public final class ParsedFilters {
    public final Set plainDomainExceptions;
    public final Set plainDomainBlocks;
    /**
     * Maps a host to a List of path prefix strings, each tested from the start of request.path. An
     * element of another type throws ClassCastException in matches.
     */
    public final Map plainPathExceptions;
    public final Map plainPathBlocks;
    /**
     * Address patterns as Strings, tested by AddressRule.matchesFrom against the full request.url,
     * not the path.
     */
    public final List plainAddressExceptions;
    public final List plainAddressBlocks;
    /**
     * Plain Strings. A hit is any occurrence anywhere in request.url.
     */
    public final List plainSubstringExceptions;
    public final List plainSubstringBlocks;
    /**
     * Compiled Patterns, tested with find, so a match may sit anywhere in the URL unless the regex
     * anchors itself.
     */
    public final List plainRegexExceptions;
    public final List plainRegexBlocks;
    public final FilterIndex exceptionIndex;
    public final FilterIndex blockIndex;
    /**
     * Maps a host to a List of FilterOptions, each tested with appliesTo.
     */
    public final Map domainExceptions;
    public final Map domainBlocks;
    /**
     * Maps a host to a List of NetworkRule, each tested through RequestBlocker.applies, as are the
     * six lists that follow.
     */
    public final Map pathExceptions;
    public final Map pathBlocks;
    public final List addressExceptions;
    public final List addressBlocks;
    public final List substringExceptions;
    public final List substringBlocks;
    public final List regexExceptions;
    public final List regexBlocks;

    public ParsedFilters(Set plainDomainExceptions, Set plainDomainBlocks, Map plainPathExceptions, Map plainPathBlocks,
            List plainAddressExceptions, List plainAddressBlocks, List plainSubstringExceptions, List plainSubstringBlocks,
            List plainRegexExceptions, List plainRegexBlocks, FilterIndex exceptionIndex, FilterIndex blockIndex,
            Map domainExceptions, Map domainBlocks, Map pathExceptions, Map pathBlocks, List addressExceptions,
            List addressBlocks, List substringExceptions, List substringBlocks, List regexExceptions, List regexBlocks) {
        this.plainDomainExceptions = plainDomainExceptions;
        this.plainDomainBlocks = plainDomainBlocks;
        this.plainPathExceptions = plainPathExceptions;
        this.plainPathBlocks = plainPathBlocks;
        this.plainAddressExceptions = plainAddressExceptions;
        this.plainAddressBlocks = plainAddressBlocks;
        this.plainSubstringExceptions = plainSubstringExceptions;
        this.plainSubstringBlocks = plainSubstringBlocks;
        this.plainRegexExceptions = plainRegexExceptions;
        this.plainRegexBlocks = plainRegexBlocks;
        this.exceptionIndex = exceptionIndex;
        this.blockIndex = blockIndex;
        this.domainExceptions = domainExceptions;
        this.domainBlocks = domainBlocks;
        this.pathExceptions = pathExceptions;
        this.pathBlocks = pathBlocks;
        this.addressExceptions = addressExceptions;
        this.addressBlocks = addressBlocks;
        this.substringExceptions = substringExceptions;
        this.substringBlocks = substringBlocks;
        this.regexExceptions = regexExceptions;
        this.regexBlocks = regexBlocks;
    }

    /** Whether a block rule (exception false) or an exception rule (true) of this text applies to the request. */
    public final boolean matches(BlockRequest request, boolean exception) {
        // The exception flag picks one side of every pair, so the two sides are never mixed in one
        // call.
        Set plainDomains = exception ? plainDomainExceptions : plainDomainBlocks;
        Map plainPaths = exception ? plainPathExceptions : plainPathBlocks;
        Map domainRules = exception ? domainExceptions : domainBlocks;
        Map pathRules = exception ? pathExceptions : pathBlocks;
        // The request host and each parent domain are looked up in the host-keyed collections.
        for (String domain = request.host; domain.length() != 0; ) {
            if (plainDomains.contains(domain)) {
                return true;
            }
            List prefixes = (List) plainPaths.get(domain);
            if (prefixes != null) {
                for (Object prefix : prefixes) {
                    if (AddressRule.matchesFrom((String) prefix, request.path)) {
                        return true;
                    }
                }
            }
            List optionsList = (List) domainRules.get(domain);
            if (optionsList != null) {
                for (Object options : optionsList) {
                    if (((FilterOptions) options).appliesTo(request)) {
                        return true;
                    }
                }
            }
            List paths = (List) pathRules.get(domain);
            if (paths != null) {
                for (Object rule : paths) {
                    if (RequestBlocker.applies((NetworkRule) rule, request)) {
                        return true;
                    }
                }
            }
            // A label without a dot is the last one, so the empty string ends the walk.
            int dot = domain.indexOf('.');
            domain = dot >= 0 ? domain.substring(dot + 1) : "";
        }
        for (Object pattern : exception ? plainAddressExceptions : plainAddressBlocks) {
            if (AddressRule.matchesFrom((String) pattern, request.url)) {
                return true;
            }
        }
        for (Object substring : exception ? plainSubstringExceptions : plainSubstringBlocks) {
            if (request.url.contains((String) substring)) {
                return true;
            }
        }
        for (Object regex : exception ? plainRegexExceptions : plainRegexBlocks) {
            if (((Pattern) regex).matcher(request.url).find()) {
                return true;
            }
        }
        // Reached only when no host-keyed or plain rule matched.
        if ((exception ? exceptionIndex : blockIndex).matches(request)) {
            return true;
        }
        // These three lists are checked only after every cheaper lookup above has failed.
        for (List rules : new List[]{exception ? addressExceptions : addressBlocks,
                exception ? substringExceptions : substringBlocks, exception ? regexExceptions : regexBlocks}) {
            for (Object rule : rules) {
                if (RequestBlocker.applies((NetworkRule) rule, request)) {
                    return true;
                }
            }
        }
        return false;
    }
}
