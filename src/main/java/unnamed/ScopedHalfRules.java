/*
 * A value object holding ten rule collections: a domain set, a host-path map and prefix, substring
 * and regex lists, plus an optioned counterpart of each. DEFAULT is the instance with every
 * collection empty. equals, hashCode and toString all cover the same ten fields in declaration
 * order, so two instances built from equal collections compare and hash alike.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.collections.EmptySet;

public final class ScopedHalfRules {

    /**
     * Every field of DEFAULT is empty: the list fields share one EmptyList, and the map fields
     * share one empty map.
     */
    public static final ScopedHalfRules DEFAULT;

    public final Set domains;
    public final Map hostPaths;
    public final List prefixes;
    public final List substrings;
    public final List regex;
    public final Map optionedDomains;
    public final Map optionedHostPaths;
    public final List optionedPrefixes;
    public final List optionedSubstrings;
    public final List optionedRegex;

    static {
        Map emptyMap = MapsKt.emptyMap();
        EmptyList emptyList = EmptyList.INSTANCE;
        DEFAULT = new ScopedHalfRules(EmptySet.INSTANCE, emptyMap, emptyList, emptyList, emptyList, emptyMap, emptyMap, emptyList, emptyList, emptyList);
    }

    /**
     * Stores the given collections as they are, without copying, so later changes to a mutable
     * argument show through this object.
     */
    public ScopedHalfRules(Set domains, Map hostPaths, List prefixes, List substrings, List regex, Map optionedDomains, Map optionedHostPaths, List optionedPrefixes, List optionedSubstrings, List optionedRegex) {
        this.domains = domains;
        this.hostPaths = hostPaths;
        this.prefixes = prefixes;
        this.substrings = substrings;
        this.regex = regex;
        this.optionedDomains = optionedDomains;
        this.optionedHostPaths = optionedHostPaths;
        this.optionedPrefixes = optionedPrefixes;
        this.optionedSubstrings = optionedSubstrings;
        this.optionedRegex = optionedRegex;
    }

    /**
     * The same reference is equal, and a non-ScopedHalfRules, null included, is not; otherwise
     * each field is compared with equals, and the first mismatch returns false.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ScopedHalfRules)) {
                return false;
            }
            ScopedHalfRules scopedHalfRules = (ScopedHalfRules) obj;
            if (!this.domains.equals(scopedHalfRules.domains) || !this.hostPaths.equals(scopedHalfRules.hostPaths) || !this.prefixes.equals(scopedHalfRules.prefixes) || !this.substrings.equals(scopedHalfRules.substrings) || !this.regex.equals(scopedHalfRules.regex) || !this.optionedDomains.equals(scopedHalfRules.optionedDomains) || !this.optionedHostPaths.equals(scopedHalfRules.optionedHostPaths) || !this.optionedPrefixes.equals(scopedHalfRules.optionedPrefixes) || !this.optionedSubstrings.equals(scopedHalfRules.optionedSubstrings) || !this.optionedRegex.equals(scopedHalfRules.optionedRegex)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Folds all ten field hashes in declaration order with the factor 31, partly through
     * HashSequence.combine, covering the same fields that equals checks.
     */
    public final int hashCode() {
        return this.optionedRegex.hashCode() + HashSequence.combine(HashSequence.combine((this.optionedHostPaths.hashCode() + ((this.optionedDomains.hashCode() + HashSequence.combine(HashSequence.combine(HashSequence.combine((this.hostPaths.hashCode() + (this.domains.hashCode() * 31)) * 31, 31, this.prefixes), 31, this.substrings), 31, this.regex)) * 31)) * 31, 31, this.optionedPrefixes), 31, this.optionedSubstrings);
    }

    /**
     * Labels the output ScopedHalf and lists every field in declaration order.
     */
    public final String toString() {
        return "ScopedHalf(domains=" + this.domains + ", hostPaths=" + this.hostPaths + ", prefixes=" + this.prefixes + ", substrings=" + this.substrings + ", regex=" + this.regex + ", optionedDomains=" + this.optionedDomains + ", optionedHostPaths=" + this.optionedHostPaths + ", optionedPrefixes=" + this.optionedPrefixes + ", optionedSubstrings=" + this.optionedSubstrings + ", optionedRegex=" + this.optionedRegex + ")";
    }
}
