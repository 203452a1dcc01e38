/*
 * Turns cosmetic ad-filter list text into CSS hiding rules. parseFilterList walks the text line by
 * line and skips comments, headers and script or style injection forms. It sorts each
 * element-hiding line into global or per-domain hide or exception collections, cleaning domains
 * with normalizeDomain and selectors with sanitizeSelector. joinSelectors then packs selectors
 * into batched display:none rules, and a CosmeticRules value carries the combined strings, the
 * per-domain collections and the exceptions. Each parse copies the built-in selector set, which is
 * fixed at class load and never changed.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public abstract class AdFilterParser {

    /** Built-in ad selectors, merged into the default selector set. */
    public static final LinkedHashSet<String> defaultHideSelectors;

    static {
        String[] selectors = {
            ".ad_img",
            "",
            "",
            "",
            ".advert",
            ".advertisement",
            ".adsbygoogle",
            ".google-auto-placed",
            ".ad-banner",
            ".ad-container",
            ".ad-wrapper",
            ".adbox",
            ".ad-box",
            ".banner_ad",
            ".banner-ad",
            ".adslot",
            "",
            "#google_ads",
            "ins.adsbygoogle"
        };
        // The capacity is derived from the 19 literal entries. The LinkedHashSet keeps first-seen
        // order and folds the repeated empty entries into one, which the next step removes.
        LinkedHashSet<String> set = new LinkedHashSet<>(MapUtils2.capacity(19));
        HexUtils.copyInto(selectors, set);
        // The entries whose text is lost are left out: an empty selector would void the whole CSS rule.
        set.remove("");
        defaultHideSelectors = set;
    }

    /**
     * Parses a cosmetic filter list into global and per-domain selectors.
     */
    public static CosmeticRules parseFilterList(String text) {
        // The four raw collections keep first-seen order and drop duplicates: global hides,
        // per-domain hides, global exceptions and per-domain exceptions. Each map goes from a
        // normalized domain to its selector set.
        LinkedHashSet<String> rawGlobal = new LinkedHashSet();
        LinkedHashMap rawScoped = new LinkedHashMap();
        LinkedHashSet rawGlobalEx = new LinkedHashSet();
        LinkedHashMap rawScopedEx = new LinkedHashMap();
        // Counts selectors newly added to any per-domain hide set across the whole list; once it
        // reaches 16000, later per-domain hides are dropped.
        int exceptionCount = 0;

        LineIterator lineIterator = new LineIterator((String) text);
        block0: while (lineIterator.hasNext()) {
            String line = StringUtils.trim((String) ((Object) lineIterator.next())).toString();
            if (line.length() == 0) continue;
            if (StringUtils.startsWith((String) line, '!')) continue;
            if (TextUtils2.startsWith((String) line, (String) "[Adblock", (boolean) true)) continue;
            // Lines with #%#, ##+js or #$# inject scripts or styles rather than hide elements.
            // They are dropped here, before the ## search, which would otherwise match ##+js
            // lines.
            if (StringUtils.contains((String) line, (String) "#%#", (boolean) false)) continue;
            if (StringUtils.contains((String) line, (String) "##+js", (boolean) false))
                continue;
            if (StringUtils.contains((String) line, (String) "#$#", (boolean) false)) continue;
            // An exception line 'domains#@#selector' is split at the marker. The selector must
            // pass sanitizeSelector, and an empty domain part makes it a global exception.
            int exIdx = StringUtils.indexOf((String) line, (String) "#@#", (int) 0, (boolean) false, (int) 6);
            if (exIdx >= 0) {
                String domain = StringUtils.trim((String) line.substring(0, exIdx)).toString();
                String sel = AdFilterParser.sanitizeSelector((String) StringUtils.trim(line.substring(exIdx + 3)).toString());
                if (sel == null) continue;
                if (domain.length() == 0) {
                    rawGlobalEx.add(sel);
                    continue;
                }
                // A domain list holding any '~' (negated) entry discards the whole rule, not just
                // that entry.
                if (StringUtils.containsChar((CharSequence) domain, (char) '~'))
                    continue;
                // Each comma-separated domain is normalized on its own. Invalid ones are skipped
                // while the rest still get the selector, e.g. 'a.com,*.b.com#@#.x' records .x only
                // under a.com.
                for (String d : (List<String>) StringUtils.split(domain, new char[]{','})) {
                    LinkedHashSet set;
                    String key = AdFilterParser.normalizeDomain((String) d);
                    if (key == null) continue;
                    LinkedHashSet linkedHashSet = set = (LinkedHashSet) rawScopedEx.get(key);
                    if (set == null) {
                        LinkedHashSet linkedHashSet2 = new LinkedHashSet();
                        rawScopedEx.put(key, linkedHashSet2);
                        linkedHashSet = linkedHashSet2;
                    }
                    linkedHashSet.add(sel);
                }
                continue;
            }
            // Extended rules marked '#?#' are looked for first; otherwise the first '##' splits
            // the line, and a line with neither is ignored. off is the marker length, so
            // 'site.com##.ad' gives domain 'site.com' and rest '.ad'.
            int extIdx = StringUtils.indexOf((String) line, (String) "#?#", (int) 0, (boolean) false, (int) 6);
            int exIdx2 = extIdx >= 0 ? extIdx : StringUtils.indexOf((String) line, (String) "##", (int) 0, (boolean) false, (int) 6);
            if (exIdx2 < 0) continue;
            int off = extIdx >= 0 ? 3 : 2;
            String domain = StringUtils.trim((String) line.substring(0, exIdx2)).toString();
            String rest = StringUtils.trim((String) line.substring(exIdx2 + off)).toString();
            String cleaned;
            if (extIdx >= 0) {
                // Extended pseudo-classes that plain CSS cannot express drop the rule.
                // ':-abp-has(' is rewritten to ':has(', and any other ':-abp-' form is dropped
                // before the usual sanitizing.
                if (StringUtils.contains((String) rest, (String) ":has-text(", (boolean) true) || StringUtils.contains((String) rest, (String) ":-abp-contains", (boolean) true) || StringUtils.contains((String) rest, (String) ":matches-css", (boolean) true) || StringUtils.contains((String) rest, (String) ":xpath(", (boolean) true) || StringUtils.contains((String) rest, (String) ":upward(", (boolean) true) || StringUtils.contains((String) rest, (String) ":remove(", (boolean) true) || StringUtils.contains((String) rest, (String) ":nth-ancestor(", (boolean) true) || StringUtils.contains((String) rest, (String) ":min-text-length(", (boolean) true) || StringUtils.contains((String) rest, (String) ":watch-attr(", (boolean) true)) {
                    cleaned = null;
                } else {
                    rest = TextUtils2.replace((String) rest, (String) ":-abp-has(", (String) ":has(", (boolean) true);
                    cleaned = StringUtils.contains((String) rest, (String) ":-abp-", (boolean) true) ? null : AdFilterParser.sanitizeSelector((String) rest);
                }
            } else {
                cleaned = AdFilterParser.sanitizeSelector((String) rest);
            }
            if (cleaned == null) continue;
            if (domain.length() == 0) {
                // Global hides stop at 8000 entries. The size test comes before add, so once the
                // set is full every later global line is skipped.
                if (rawGlobal.size() >= 8000) continue;
                rawGlobal.add(cleaned);
                continue;
            }
            if (StringUtils.containsChar((CharSequence) domain, (char) '~'))
                continue;
            for (String d : (List<String>) StringUtils.split(domain, new char[]{','})) {
                LinkedHashSet set;
                String key = AdFilterParser.normalizeDomain((String) d);
                if (key == null) continue;
                // Reaching the 16000 cap abandons the rest of this line's domains and moves on to
                // the next line; only selectors new to a domain's set raise the count.
                if (exceptionCount >= 16000) continue block0;
                LinkedHashSet linkedHashSet = set = (LinkedHashSet) rawScoped.get(key);
                if (set == null) {
                    LinkedHashSet linkedHashSet2 = new LinkedHashSet();
                    rawScoped.put(key, linkedHashSet2);
                    linkedHashSet = linkedHashSet2;
                }
                if (linkedHashSet.add(cleaned)) {
                    ++exceptionCount;
                    continue;
                }
                continue;
            }
        }
        // defaultCombined is built from the built-in selectors alone, while globalCombined holds
        // only the list's own global selectors; the caller receives both separately.
        LinkedHashSet<String> mergedGlobal = new LinkedHashSet<String>(defaultHideSelectors);
        String globalCombined = AdFilterParser.joinSelectors(CollectionUtils.toList(rawGlobal));
        String defaultCombined = AdFilterParser.joinSelectors(CollectionUtils.toList(mergedGlobal));
        // Per-domain hide sets become lists and per-domain exception sets become sets, in the
        // maps' first-seen domain order. Global exceptions pass through as collected.
        LinkedHashMap<CharSequence, List<String>> scoped = new LinkedHashMap<CharSequence, List<String>>(MapUtils2.capacity(rawScoped.size()));
        for (Map.Entry entry : (Set<Map.Entry>) rawScoped.entrySet()) {
            scoped.put((CharSequence) entry.getKey(), CollectionUtils.toList((Iterable) entry.getValue()));
        }
        List<String> globalList = CollectionUtils.toList(rawGlobal);
        LinkedHashMap<CharSequence, Set<String>> scopedExList = new LinkedHashMap<CharSequence, Set<String>>(MapUtils2.capacity(rawScopedEx.size()));
        for (Map.Entry entry : (Set<Map.Entry>) rawScopedEx.entrySet()) {
            scopedExList.put((CharSequence) entry.getKey(), CollectionUtils.toSet((Iterable) entry.getValue()));
        }
        return new CosmeticRules(globalCombined, defaultCombined, scoped, globalList, rawGlobalEx, scopedExList);
    }

    public static String normalizeDomain(String raw) {
        // Lowercases with the root locale so the result does not depend on the device language,
        // then trims whitespace and dot characters.
        String trimmed = StringUtils.trimChars((String) StringUtils.trim((String) raw).toString().toLowerCase(Locale.ROOT), (char[]) new char[]{'.'});
        if (trimmed.length() == 0) return null;
        // Accepts only letters, digits, '.' and '-', and Character.isLetterOrDigit also admits
        // non-ASCII letters. A character such as '*', '/' or ':' returns null, as does an empty
        // result.
        for (int i = 0; i < trimmed.length(); ++i) {
            char c = trimmed.charAt(i);
            if (Character.isLetterOrDigit(c) || c == '.' || c == '-') continue;
            return null;
        }
        return trimmed;
    }

    public static String sanitizeSelector(String selector) {
        // Returns the selector unchanged when it passes, or null to drop it. Empty text and text
        // longer than 384 characters are refused.
        if (selector.length() == 0) {
            return null;
        }
        if (selector.length() > 384) {
            return null;
        }
        for (int i = 0; i < selector.length(); ++i) {
            char c = selector.charAt(i);
            // A brace would end or open a rule block once the selector is joined into CSS. Any
            // brace, '@', '<' or control character rejects the selector.
            if (c == '{' || c == '}' || c == '<' || c == '@' || c < ' ') {
                return null;
            }
        }
        // Also refused: url( and expression( values, a leading '^', ':has-text(' and ':-abp-'
        // forms, and any '::'.
        if (StringUtils.contains((String) selector, (String) "url(", (boolean) true) || StringUtils.contains((String) selector, (String) "expression(", (boolean) true) || StringUtils.startsWith((String) selector, (char) '^') || StringUtils.contains((String) selector, (String) ":has-text(", (boolean) true) || StringUtils.contains((String) selector, (String) ":-abp-", (boolean) true) || StringUtils.contains((String) selector, (String) "::", (boolean) false)) {
            return null;
        }
        return selector;
    }

    public static String joinSelectors(List<String> selectors) {
        if (selectors.isEmpty()) return "";
        StringBuilder sb = new StringBuilder(selectors.size() * 12);
        // Selectors go out in groups of 64, each comma-joined and closed with one
        // display:none!important block; e.g. 130 selectors give rules of 64, 64 and 2. An empty
        // list yields "".
        int chunk = 64;
        int processed = 0;
        while (processed < selectors.size()) {
            int end = Math.min(processed + chunk, selectors.size());
            for (int i = processed; i < end; ++i) {
                if (i > processed) sb.append(',');
                sb.append(selectors.get(i));
            }
            sb.append("{display:none!important}");
            processed = end;
        }
        return sb.toString();
    }
}
