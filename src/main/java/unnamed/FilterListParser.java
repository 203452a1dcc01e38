/*
 * Turns the text of an Adblock-style filter list into a ParsedFilters bundle of blocking and
 * exception rules. Each trimmed line either is skipped or goes through a labelled block that reads
 * its '$' options into a FilterOptions and its pattern into one of five filter kinds. The filter
 * is then routed by kind and by its options into plain sets, lists or per-domain maps, or into one
 * of two FilterIndexBuilders, one for exceptions and one for blocks. Per-bucket counters cap how
 * many rules are kept, and the plain string lists are sorted before everything is packed into the
 * result.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Holds only static members: the option names that reject a rule, the list parser and the domain
 * normalizer it uses.
 */
public abstract class FilterListParser
{
    /**
     * Option keys, matched in lowercase, whose presence makes the parser drop the whole rule,
     * whether it blocks or excepts.
     */
    public static final Set specialOptions = HexUtils.toSet(
            new String[]{"elemhide", "generichide", "genericblock", "specifichide", "csp", "header", "removeparam"});

    /**
     * Reads the text line by line and returns every kept rule sorted into exception and block
     * buckets; rules it cannot express are dropped without error, so the result may hold fewer
     * rules than the list.
     */
    public static ParsedFilters parseFilterList(String rawText)
    {
        Set plainDomainExceptions = new LinkedHashSet();
        // The plain* collections hold rules whose options report isPlain(); the two builders and
        // the cb* maps and lists hold the rest, split by whether the domain constraints are
        // restricted; the int counters cap how many rules enter each capped bucket.
        Set plainDomainBlocks = new LinkedHashSet();LinkedHashMap plainPathExceptions = new LinkedHashMap();LinkedHashMap plainPathBlocks = new LinkedHashMap();ArrayList plainAddressExceptions = new ArrayList();ArrayList plainAddressBlocks = new ArrayList();ArrayList plainSubstringExceptions = new ArrayList();ArrayList plainSubstringBlocks = new ArrayList();ArrayList plainRegexExceptions = new ArrayList();ArrayList plainRegexBlocks = new ArrayList();FilterIndexBuilder cbExcBuilder = new FilterIndexBuilder();FilterIndexBuilder cbBlkBuilder = new FilterIndexBuilder();LinkedHashMap cbExcDomains = new LinkedHashMap();LinkedHashMap cbBlkDomains = new LinkedHashMap();LinkedHashMap cbExcPaths = new LinkedHashMap();LinkedHashMap cbBlkPaths = new LinkedHashMap();ArrayList cbExcAddresses = new ArrayList();ArrayList cbBlkAddresses = new ArrayList();ArrayList cbExcSubstrings = new ArrayList();ArrayList cbBlkSubstrings = new ArrayList();ArrayList cbExcRegexes = new ArrayList();ArrayList cbBlkRegexes = new ArrayList();int directiveCount = 0;int ruleSlotCount = 0;int plainSubstringCount = 0;int cbSubstringCount = 0;int ruleSubstringCount = 0;int plainRegexTokenCount = 0;int cbRegexTokenCount = 0;int ruleRegexTokenCount = 0;

        LineIterator lines = new LineIterator(rawText);
        while (lines.hasNext())
        {
            // Surrounding whitespace is removed first, so every prefix check below sees the rule's
            // first visible character.
            String line = StringUtils.trim((String) lines.next()).toString();

            if (line.length() == 0)
                continue;
            // '!' starts a comment line.
            if (StringUtils.startsWith(line, '!'))
                continue;
            // Header lines such as the list's "[Adblock ...]" line carry no rule.
            if (TextUtils2.startsWith(line, "[Adblock", true))
                continue;

            // Only lines that begin with one of these markers are skipped here; a line with text
            // before the marker goes on to the parser.
            if (StringUtils.startsWith(line, "##", false))
                continue;
            if (StringUtils.startsWith(line, "#@#", false))
                continue;
            if (StringUtils.startsWith(line, "#?#", false))
                continue;
            if (StringUtils.startsWith(line, "#%#", false))
                continue;
            if (StringUtils.startsWith(line, "##+js", false))
                continue;
            if (StringUtils.startsWith(line, "#$#", false))
                continue;

            // A rule that begins with this option text has no pattern to parse.
            if (StringUtils.startsWith(line, "$badfilter", false))
                continue;

            AbstractFilter filter = null;
            // Any "break parse" leaves filter null, which makes the loop skip the line after the
            // block.
            parse:
            {
                boolean isException = false;
                if (TextUtils2.startsWith(line, "@@", false))
                {
                    isException = true;
                    // The "@@" marker is removed so that pattern and option handling below are the
                    // same for blocks and exceptions.
                    line = StringUtils.removePrefix(line, "@@");
                }

                String opts = null;
                // Everything after the first '$' (in a /regex/ rule, the first one after its last
                // '/') is treated as the option text, and the pattern is what precedes it.
                int dollarIdx = StringUtils.startsWith(line, '/')
                        ? line.indexOf('$', line.lastIndexOf('/'))
                        : StringUtils.indexOf('$', 0, 6, line);
                // A trailing '$' yields an empty option text, which the next block treats like no
                // options at all.
                if (dollarIdx >= 0)
                    opts = line.substring(dollarIdx + 1);

                FilterOptions options = null;
                // Leaving this block with options still null means the rule is rejected.
                optionParse:
                {
                    if (opts == null || StringUtils.isEmpty(opts))
                    {
                        options = FilterOptions.DEFAULT;
                        break optionParse;
                    }

                    DomainConstraints domainConstraints = null;
                    if (!StringUtils.isEmpty(opts))
                    {
                        String domainVal = null;
                        // A "domain" option without a value rejects the whole rule
                        boolean bareDomain = false;

                        // First pass: finds the domain option only; a later "domain=" entry
                        // overwrites an earlier one, so the last value wins.
                        for (String t : (List<String>) StringUtils.split(opts, ','))
                        {
                            int idx = StringUtils.indexOf('=', 0, 6, t);
                            String key = idx >= 0 ? t.substring(0, idx) : t;
                            if (key.equalsIgnoreCase("domain"))
                            {
                                if (idx < 0)
                                {
                                    bareDomain = true;
                                    // A bare "domain" entry rejects the rule even if a valued one
                                    // came earlier, so scanning can stop here.
                                    break;
                                }
                                domainVal = t.substring(idx + 1);
                            }
                        }

                        if (bareDomain)
                        {
                            domainConstraints = null;
                        }
                        else if (domainVal != null)
                        {
                            ArrayList incl = new ArrayList();ArrayList excl = new ArrayList();

                            for (String dm : (List<String>) StringUtils.split(domainVal, '|'))
                            {
                                // Each '|'-separated entry is trimmed and lowercased before being
                                // classed as included or excluded.
                                String dd = StringUtils.trim((CharSequence) dm).toString().toLowerCase(Locale.ROOT);

                                if (dd.length() == 0)
                                    continue;
                                if (StringUtils.startsWith(dd, '~'))
                                {
                                    // The '~' is removed before normalizing, so "~Ads.Example.com"
                                    // is stored as an excluded "ads.example.com".
                                    String excl2 = normalizeDomain(dd.substring(1));
                                    if (excl2 == null)
                                        continue;
                                    excl.add(excl2);
                                }
                                else
                                {
                                    String inc = normalizeDomain(dd);
                                    if (inc == null)
                                        continue;
                                    incl.add(inc);
                                }
                            }

                            // When every entry was empty or failed normalizeDomain, e.g.
                            // "domain=~" or "domain=a_b", the null result rejects the whole rule.
                            if (incl.isEmpty() && excl.isEmpty())
                            {
                                domainConstraints = null;
                            }
                            else
                            {
                                domainConstraints = new DomainConstraints(incl, excl);
                            }
                        }
                        else
                        {
                            // No domain option at all gives the shared EMPTY constraints.
                            domainConstraints = DomainConstraints.EMPTY;
                        }
                    }
                    else
                    {
                        domainConstraints = DomainConstraints.EMPTY;
                    }

                    if (domainConstraints == null)
                    {
                        options = null;
                        break optionParse;
                    }

                    Boolean party = null;
                    int typeInc = 0;
                    int typeExc = 0;

                    // Second pass: reads party and resource-type options; keys here are trimmed,
                    // and any "=value" part is cut off before matching.
                    for (String t : (List<String>) StringUtils.split(opts, ','))
                    {
                        String key = StringUtils.trim((CharSequence) t).toString();
                        if (key.length() == 0)
                            continue;

                        int equal = StringUtils.indexOf('=', 0, 6, key);
                        if (equal >= 0)
                            key = key.substring(0, equal);

                        String lowerKey = key.toLowerCase(Locale.ROOT);

                        if (lowerKey.equals("domain"))
                            continue;

                        // Checked before the switch, so for example "csp=..." reduces to the key
                        // "csp" and drops the rule.
                        if (specialOptions.contains(lowerKey))
                        {
                            options = null;
                            break optionParse;
                        }

                        // Each party key overwrites the previous one, so "3p,1p" ends as
                        // Boolean.FALSE; with no party key the value stays null.
                        switch (lowerKey)
                        {
                            case "third-party":
                            case "3p":
                                party = Boolean.TRUE;
                                break;
                            case "first-party":
                            case "1p":
                            case "~3p":
                            case "~third-party":
                                party = Boolean.FALSE;
                                break;
                            default:
                                // A '~' is stripped only for type names; the negated party forms
                                // are matched as whole keys in the cases above.
                                boolean neg = StringUtils.startsWith(lowerKey, '~');
                                if (neg)
                                    lowerKey = lowerKey.substring(1);

                                Integer bit = null;
                                // Several names share one bit, and names not listed here, like
                                // other option keys, leave bit null and are ignored.
                                switch (lowerKey)
                                {
                                    case "script":
                                        bit = 1;
                                        break;
                                    case "image":
                                        bit = 2;
                                        break;
                                    case "stylesheet":
                                        bit = 4;
                                        break;
                                    case "font":
                                        bit = 8;
                                        break;
                                    case "media":
                                    case "object":
                                        bit = 16;
                                        break;
                                    case "document":
                                    case "subdocument":
                                        bit = 128;
                                        break;
                                    case "popup":
                                        bit = 256;
                                        break;
                                    case "xhr":
                                    case "xmlhttprequest":
                                    case "ping":
                                    case "websocket":
                                        bit = 32;
                                }

                                if (bit != null)
                                {
                                    int v = bit.intValue();
                                    if (neg)
                                        typeExc |= v;
                                    else
                                        typeInc |= v;
                                }
                        }
                    }

                    // Example: "script,image,~image" gives typeInc 3 and typeExc 2, so 3 & ~2 = 1;
                    // "~script" alone gives 0x1FF & ~1 = 510, all nine low bits except script;
                    // "image,~image" gives 0, the same value as when no type option is given.
                    int effectiveTypes;
                    if (typeInc != 0 && typeExc != 0)
                    {
                        effectiveTypes = typeInc & ~typeExc;
                    }
                    else if (typeInc != 0)
                    {
                        effectiveTypes = typeInc;
                    }
                    else if (typeExc != 0)
                    {
                        effectiveTypes = 0x1FF & ~typeExc;
                    }
                    else
                    {
                        effectiveTypes = 0;
                    }

                    options = new FilterOptions(domainConstraints, party, effectiveTypes);
                }

                if (options == null)
                    break parse;

                // The pattern is the trimmed text before the '$', or the whole line when there is
                // none.
                String pattern = line;
                if (dollarIdx >= 0)
                    pattern = StringUtils.trim((CharSequence) line.substring(0, dollarIdx)).toString();

                if (pattern.length() == 0)
                    break parse;

                String inner;
                // A pattern wrapped in slashes with at least one character inside may be a regular
                // expression.
                if (StringUtils.endsWith(pattern, '/')
                        && StringUtils.startsWith(pattern, '/')
                        && pattern.length() > 2)
                {
                    inner = pattern.substring(1, pattern.length() - 1);
                    // Bodies of 1 to 512 characters are considered; longer ones fall through and
                    // are parsed as ordinary patterns.
                    if (inner.length() >= 1 && inner.length() < 513)
                    {
                        // Only bodies using regex syntax become regex filters; literal ones are parsed further below
                        boolean lit = true;
                        if (StringUtils.startsWith(inner, '^'))
                            lit = false;
                        if (lit && StringUtils.endsWith(inner, '$'))
                            lit = false;
                        if (lit && StringUtils.contains(inner, '\\'))
                            lit = false;
                        if (lit)
                        {
                            // Scans for regex metacharacters by character code: 40 '(' and 41 ')',
                            // 42 '*' and 43 '+', 63 '?', 91 '[' and 93 ']', 123 '{', 124 '|' and
                            // 125 '}'.
                            int j = 0;
                            int n = inner.length();
                            while (j < n)
                            {
                                int cp = inner.charAt(j);

                                if (cp == 40 || cp == 41)
                                {
                                    lit = false;
                                    break;
                                }
                                if (cp == 42 || cp == 43)
                                {
                                    lit = false;
                                    break;
                                }
                                if (cp == 63 || cp == 91 || cp == 93)
                                {
                                    lit = false;
                                    break;
                                }
                                if (cp == 123 || cp == 124 || cp == 125)
                                {
                                    lit = false;
                                    break;
                                }
                                j++;
                            }
                        }
                        // The stored regex is the body without its slashes; it is compiled only
                        // when the filter is routed, and a syntax error drops it there.
                        if (!lit)
                        {
                            filter = new RegexFilter(isException, inner, options);
                            break parse;
                        }
                    }
                }

                // "||" rules name a host, optionally followed by a path; anything from the first
                // '^' on is discarded, e.g. "||example.com^foo" keeps "example.com".
                if (TextUtils2.startsWith(pattern, "||", false))
                {
                    String after = StringUtils.removePrefix(pattern, "||");
                    String before = StringUtils.trim(StringUtils.substringBefore(after, '^')).toString();
                    if (before.length() == 0)
                        break parse;

                    // Example: "||example.com/ads" splits into domain "example.com" and path
                    // "/ads", with the leading '/' kept in the path.
                    int slash = StringUtils.indexOf('/', 0, 6, before);
                    if (slash >= 0)
                    {
                        String domRaw = before.substring(0, slash);
                        String path = before.substring(slash).toLowerCase(Locale.ROOT);

                        String dom = normalizeDomain(domRaw);
                        // A host that fails normalizeDomain, such as one holding '*' or '_',
                        // leaves filter null and the line is dropped.
                        if (dom == null)
                            filter = null;
                        else if (path.length() == 0)
                            filter = new HostnameFilter(isException, dom, options);
                        else
                            filter = new HostPath(isException, dom, path, options);
                    }
                    else
                    {
                        String dom = normalizeDomain(before);
                        if (dom != null)
                            filter = new HostnameFilter(isException, dom, options);
                        else
                            filter = null;
                    }
                    break parse;
                }

                // A single '|' anchors the pattern at the start of the address; the rest is
                // lowercased and kept as is, including any '^'.
                if (StringUtils.startsWith(pattern, '|') && !TextUtils2.startsWith(pattern, "||", false))
                {
                    String after = pattern.substring(1).toLowerCase(Locale.ROOT);
                    if (after.length() == 0)
                        filter = null;
                    else
                        filter = new StartAnchorFilter(isException, after, options);
                    break parse;
                }

                // Unanchored patterns with wildcards cannot be expressed by the filter kinds here,
                // so they are dropped.
                if (StringUtils.contains(pattern, '*'))
                    break parse;

                // Unanchored patterns must be 3 to 200 characters long, counted before '^' is cut.
                if (pattern.length() < 3 || pattern.length() >= 201)
                    break parse;

                String before = StringUtils.substringBefore(pattern, '^').toLowerCase(Locale.ROOT);
                if (before.length() == 0)
                    break parse;

                // A slash-free pattern that normalizes to a name containing a dot is taken as a
                // host: "Ads.Example.com^" becomes HostnameFilter "ads.example.com", while
                // "banner" stays a substring.
                if (!StringUtils.contains(before, '/'))
                {
                    String domAttempt = normalizeDomain(before);
                    if (domAttempt != null && StringUtils.contains(domAttempt, '.'))
                    {
                        filter = new HostnameFilter(isException, domAttempt, options);
                        break parse;
                    }
                }

                // Everything else is matched as a lowercased substring, e.g. "/ads/" from a
                // slash-wrapped body with no metacharacters.
                filter = new SubstringFilter(isException, before, options);
                break parse;
            }

            if (filter == null)
                continue;

            // The route below depends on three things: the filter kind, opt.isPlain(), and whether
            // opt.domains.isRestricted().
            FilterOptions opt = filter.getConstraint();

            // Only the index-builder route uses target; the other routes pick their exception or
            // block collection themselves.
            FilterIndexBuilder target;
            if (filter.isException())
            {
                target = cbExcBuilder;
            }
            else
            {
                target = cbBlkBuilder;
            }

            if (filter instanceof HostnameFilter)
            {
                // Plain host rules go into insertion-ordered sets, so a repeated domain is stored
                // once.
                if (opt.isPlain())
                {
                    HostnameFilter hf = (HostnameFilter) filter;
                    if (hf.exception)
                    {
                        plainDomainExceptions.add(hf.domain);
                        continue;
                    }
                    plainDomainBlocks.add(hf.domain);
                    continue;
                }

                // Unrestricted host rules share the 12,000 ruleSlotCount cap with unrestricted
                // HostPath rules; rules beyond it are dropped.
                if (!opt.domains.isRestricted())
                {
                    if (ruleSlotCount < 12_000)
                    {
                        HostnameFilter hf = (HostnameFilter) filter;
                        FilterIndexBuilder.add(opt, new HostRule(hf.domain, opt), (LinkedHashMap) target.hostMap, (ArrayList) target.hostList);
                        ruleSlotCount++;
                    }
                    continue;
                }

                // Domain-restricted host rules share the 16,000 directiveCount cap with restricted
                // HostPath rules; the counter rises only when a rule is stored.
                if (directiveCount < 16_000)
                {
                    directiveCount++;
                    HostnameFilter hf = (HostnameFilter) filter;
                    LinkedHashMap map;
                    if (hf.exception)
                    {
                        map = cbExcDomains;
                    }
                    else
                    {
                        map = cbBlkDomains;
                    }

                    String dom = hf.domain;
                    // Fetches or creates the list for this host, so several option sets for the
                    // same domain accumulate in list order.
                    ArrayList list = (ArrayList) map.get(dom);
                    if (list == null)
                    {
                        list = new ArrayList();
                        map.put(dom, list);
                    }
                    list.add(opt);
                }
            }
            else if (filter instanceof HostPath)
            {
                // Plain host-and-path rules are grouped by domain as lists of path prefixes,
                // sorted after the loop.
                if (opt.isPlain())
                {
                    HostPath hp = (HostPath) filter;
                    LinkedHashMap map;
                    if (hp.exception)
                    {
                        map = plainPathExceptions;
                    }
                    else
                    {
                        map = plainPathBlocks;
                    }

                    String dom = hp.domain;
                    ArrayList list = (ArrayList) map.get(dom);
                    if (list == null)
                    {
                        list = new ArrayList();
                        map.put(dom, list);
                    }
                    list.add(((HostPath) filter).pathPrefix);
                }
                else if (!opt.domains.isRestricted())
                {
                    if (ruleSlotCount < 12_000)
                    {
                        HostPath hp = (HostPath) filter;
                        FilterIndexBuilder.add(opt, new HostPathRule(hp.domain, hp.pathPrefix, opt), (LinkedHashMap) target.hostPathMap, (ArrayList) target.hostPathList);
                        ruleSlotCount++;
                    }
                }
                else if (directiveCount < 16_000)
                {
                    directiveCount++;
                    HostPath hp = (HostPath) filter;
                    LinkedHashMap map;
                    if (hp.exception)
                    {
                        map = cbExcPaths;
                    }
                    else
                    {
                        map = cbBlkPaths;
                    }

                    String dom = hp.domain;
                    ArrayList list = (ArrayList) map.get(dom);
                    if (list == null)
                    {
                        list = new ArrayList();
                        map.put(dom, list);
                    }
                    list.add(new PathRule(hp.pathPrefix, opt));
                }
            }
            else if (filter instanceof StartAnchorFilter)
            {
                // Start-anchored rules have no count cap in any of their three buckets.
                if (opt.isPlain())
                {
                    StartAnchorFilter sf = (StartAnchorFilter) filter;
                    if (sf.exception)
                    {
                        plainAddressExceptions.add(sf.pattern);
                    }
                    else
                    {
                        plainAddressBlocks.add(sf.pattern);
                    }
                }
                else if (!opt.domains.isRestricted())
                {
                    StartAnchorFilter sf = (StartAnchorFilter) filter;
                    FilterIndexBuilder.add(opt, new AddressRule(sf.pattern, opt), (LinkedHashMap) target.addressMap, (ArrayList) target.addressList);
                }
                else
                {
                    StartAnchorFilter sf = (StartAnchorFilter) filter;
                    ArrayList list;
                    if (sf.exception)
                    {
                        list = cbExcAddresses;
                    }
                    else
                    {
                        list = cbBlkAddresses;
                    }
                    list.add(new AddressRule(sf.pattern, opt));
                }
            }
            else if (filter instanceof SubstringFilter)
            {
                SubstringFilter ss = (SubstringFilter) filter;
                // Substrings shorter than five characters are dropped in every bucket, e.g. "ads/"
                // is never stored.
                if (ss.substring.length() >= 5)
                {
                    if (opt.isPlain())
                    {
                        // One counter covers both plain exceptions and plain blocks, so together
                        // they hold at most 4,000 entries.
                        if (plainSubstringCount < 4_000)
                        {
                            plainSubstringCount++;
                            if (ss.exception)
                            {
                                plainSubstringExceptions.add(ss.substring);
                            }
                            else
                            {
                                plainSubstringBlocks.add(ss.substring);
                            }
                        }
                    }
                    else if (!opt.domains.isRestricted())
                    {
                        if (ruleSubstringCount < 3_000)
                        {
                            ruleSubstringCount++;
                            FilterIndexBuilder.add(opt, new SubstringRule(ss.substring, opt), (LinkedHashMap) target.substringMap, (ArrayList) target.substringList);
                        }
                    }
                    else if (cbSubstringCount < 3_000)
                    {
                        cbSubstringCount++;
                        ArrayList list;
                        if (ss.exception)
                        {
                            list = cbExcSubstrings;
                        }
                        else
                        {
                            list = cbBlkSubstrings;
                        }
                        list.add(new SubstringRule(ss.substring, opt));
                    }
                }
            }
            else if (filter instanceof RegexFilter)
            {
                Pattern compiled;
                try
                {
                    // Compiled case-insensitively; a body that fails to compile is skipped before
                    // any regex counter is increased.
                    compiled = Pattern.compile((((RegexFilter) filter).regex), Pattern.CASE_INSENSITIVE);
                }
                catch (PatternSyntaxException eb)
                {
                    continue;
                }

                // Plain regexes are capped at 800, unrestricted ones at 400 and domain-restricted
                // ones at 400, each counter shared by exceptions and blocks.
                if (opt.isPlain())
                {
                    if (plainRegexTokenCount < 800)
                    {
                        plainRegexTokenCount++;
                        if (((RegexFilter) filter).exception)
                        {
                            plainRegexExceptions.add(compiled);
                        }
                        else
                        {
                            plainRegexBlocks.add(compiled);
                        }
                    }
                }
                else if (!opt.domains.isRestricted())
                {
                    if (ruleRegexTokenCount < 400)
                    {
                        ruleRegexTokenCount++;
                        FilterIndexBuilder.add(opt, new RegexRule(compiled, opt), (LinkedHashMap) target.regexMap, (ArrayList) target.regexList);
                    }
                }
                else if (cbRegexTokenCount < 400)
                {
                    cbRegexTokenCount++;
                    ArrayList list;
                    if (((RegexFilter) filter).exception)
                    {
                        list = cbExcRegexes;
                    }
                    else
                    {
                        list = cbBlkRegexes;
                    }
                    list.add(new RegexRule(Objects.requireNonNull(compiled), opt));
                }
            }
            else
            {
                // Every filter built above is one of the five routed kinds, so this is reached
                // only by a filter kind without a route.
                ExceptionThrower.throwInternalError();
                return null;
            }
        }

        // Lists with fewer than two entries are left as they are; each list gets its own
        // ComparatorFactory code.
        if (plainAddressExceptions.size() > 1)
            ListSorter.sort(plainAddressExceptions, new ComparatorFactory(10));
        if (plainAddressBlocks.size() > 1)
            ListSorter.sort(plainAddressBlocks, new ComparatorFactory(11));
        if (plainSubstringExceptions.size() > 1)
            ListSorter.sort(plainSubstringExceptions, new ComparatorFactory(12));
        if (plainSubstringBlocks.size() > 1)
            ListSorter.sort(plainSubstringBlocks, new ComparatorFactory(13));

        // The path-prefix list of each domain is sorted on its own.
        for (Object value : plainPathExceptions.values())
        {
            ArrayList list = (ArrayList) value;
            if (list.size() > 1)
                ListSorter.sort(list, new ComparatorFactory(14));
        }
        for (Object value : plainPathBlocks.values())
        {
            ArrayList list = (ArrayList) value;
            if (list.size() > 1)
                ListSorter.sort(list, new ComparatorFactory(15));
        }

        // The builders are finished only once all lines are read, since rules were added to them
        // throughout the loop.
        FilterIndex excIdx = cbExcBuilder.build();
        FilterIndex blkIdx = cbBlkBuilder.build();

        // Each per-domain ArrayList from the loop is passed through CollectionUtils.toList into a
        // new map whose size is chosen by MapUtils2.initialCapacity; insertion order of domains is
        // kept.
        LinkedHashMap excDomMap = new LinkedHashMap(MapUtils2.initialCapacity(cbExcDomains.size()));
        for (Map.Entry entry : (Set<Map.Entry>) cbExcDomains.entrySet())
            excDomMap.put(entry.getKey(), CollectionUtils.toList((Iterable) entry.getValue()));

        LinkedHashMap blkDomMap = new LinkedHashMap(MapUtils2.initialCapacity(cbBlkDomains.size()));
        for (Map.Entry entry : (Set<Map.Entry>) cbBlkDomains.entrySet())
            blkDomMap.put(entry.getKey(), CollectionUtils.toList((Iterable) entry.getValue()));

        LinkedHashMap excPathMap = new LinkedHashMap(MapUtils2.initialCapacity(cbExcPaths.size()));
        for (Map.Entry entry : (Set<Map.Entry>) cbExcPaths.entrySet())
            excPathMap.put(entry.getKey(), CollectionUtils.toList((Iterable) entry.getValue()));

        LinkedHashMap blkPathMap = new LinkedHashMap(MapUtils2.initialCapacity(cbBlkPaths.size()));
        for (Map.Entry entry : (Set<Map.Entry>) cbBlkPaths.entrySet())
            blkPathMap.put(entry.getKey(), CollectionUtils.toList((Iterable) entry.getValue()));

        // Arguments come in exception, block pairs, one pair per bucket, in the same order as the
        // declarations above.
        return new ParsedFilters(
                plainDomainExceptions, plainDomainBlocks,
                plainPathExceptions, plainPathBlocks,
                plainAddressExceptions, plainAddressBlocks,
                plainSubstringExceptions, plainSubstringBlocks,
                plainRegexExceptions, plainRegexBlocks,
                excIdx, blkIdx,
                excDomMap, blkDomMap,
                excPathMap, blkPathMap,
                cbExcAddresses, cbBlkAddresses,
                cbExcSubstrings, cbBlkSubstrings,
                cbExcRegexes, cbBlkRegexes
        );
    }

    /**
     * Returns the lowercased, trimmed domain without a leading '.', or null when it is empty or
     * holds characters other than letters, digits, '.' and '-'.
     */
    public static String normalizeDomain(String input)
    {
        // Lowercases before trimming, so the character check below sees only lowercase letters.
        String trimmed = StringUtils.trim((CharSequence) input.toLowerCase(Locale.ROOT)).toString();
        String base = trimmed;
        if (base.length() == 0)
            return null;

        for (int i = 0; i < base.length(); ++i)
        {
            char c = base.charAt(i);
            // Character.isLetterOrDigit accepts Unicode letters and digits as well as ASCII, so a
            // name such as "bücher.de" passes.
            if (!Character.isLetterOrDigit(c) && c != '.' && c != '-')
                return null;
        }

        // Only one leading dot is removed: ".example.com" gives "example.com", while
        // "..example.com" gives ".example.com".
        if (StringUtils.startsWith(base, '.'))
            base = base.substring(1);
        return base;
    }
}
