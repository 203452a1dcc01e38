/*
 * Parses a text of filter rules, one rule per line, into scriptlet calls grouped by domain.
 * parseFilters finds a scriptlet marker in each line and passes the pieces through extractArgument
 * (the parenthesised body), splitArguments (the argument list), buildRule (name lookup in aliasMap
 * plus per-scriptlet argument checks) and parseDomains (the domain list before the marker). A line
 * is kept only if every one of these steps succeeds. Block lines store a full ScriptletCall under
 * each domain, while exception lines store only the call's key, and both maps are returned
 * together in a ParsedRules. All members are static, and the only shared state is aliasMap.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import kotlin.collections.EmptyList;

/**
 * Holds no state besides aliasMap, and all of its work is done through static methods.
 */
public abstract class ScriptletFilters {
    /**
     * Returns block rules as a map from domain to a list of ScriptletCall, and exception rules as
     * a map from domain to a collection of call keys, each in first-seen order. For example,
     * "example.com,shop.example.org##+js(set, ads.enabled, false)" adds one set call under both
     * domains. Lines that fail any check are dropped silently.
     */
    public static ParsedRules parseFilters(String rules) {
        // Maps each domain to a map from call key to call, and LinkedHashMap keeps domains and
        // calls in the order the text gives them.
        Map blockRules = new LinkedHashMap();
        // Maps each domain to the set of call keys named by exception lines; no ScriptletCall
        // object is kept for these.
        Map exceptionRules = new LinkedHashMap();
        // Counts accepted per-domain entries, not lines, and bounds the total at 12000.
        int ruleCount = 0;

        LineIterator lines = new LineIterator(rules);
        while (lines.hasNext()) {
            String rawLine = (String) lines.next();
            // The line is normalized before any test, so the emptiness and prefix checks below see
            // the normalized text.
            String line = Checks.normalize(rawLine, rawLine);
            // Stays null unless one of the two syntaxes below yields a complete rule.
            PendingRule pendingRule = null;

            // comments and header lines are skipped
            if (line.length() != 0 && !StringUtils.startsWith(line, '!') && !TextUtils2.startsWith(line, "[Adblock", true)) {
                // The exception marker is tested first, and "##+js(" is not a substring of
                // "#@#+js(", so each line selects exactly one of the two markers.
                String needle = "#@#+js(";
                boolean isException = StringUtils.containsText(line, "#@#+js(", false);
                if (!isException) {
                    needle = "##+js(";
                }

                int idx = StringUtils.indexOf(line, needle, 0, false, 6);
                if (idx >= 0) {
                    // Everything before the marker is the domain list. Empty domain text, or text
                    // containing '~' or '*', makes the line unusable in this syntax.
                    String domainText = StringUtils.trim(line.substring(0, idx)).toString();
                    if (domainText.length() != 0 && !StringUtils.containsChar(domainText, '~') && !StringUtils.containsChar(domainText, '*')) {
                        // The needle ends with '(', so openIdx points at that parenthesis, which
                        // extractArgument requires. Example: with idx 11 and "##+js(" (6
                        // characters), openIdx is 16.
                        int openIdx = idx + needle.length() - 1;
                        String argsText = extractArgument(openIdx, line);
                        if (argsText != null) {
                            // Arguments are checked before domains, so an unknown scriptlet name
                            // ends the line without parseDomains being called.
                            ScriptletCall rule = buildRule(splitArguments(argsText));
                            if (rule != null) {
                                ArrayList domains = parseDomains(domainText);
                                if (domains != null) {
                                    pendingRule = new PendingRule(domains, rule, isException);
                                }
                            }
                        }
                    }
                }

                // The second syntax is tried whenever the first produced no rule, including lines
                // that held a first-syntax marker but failed a check. This syntax only ever
                // produces block rules.
                if (pendingRule == null) {
                    int idxx = StringUtils.indexOf(line, "#%#//scriptlet(", 0, false, 6);
                    if (idxx >= 0) {
                        String domainTextx = StringUtils.trim(line.substring(0, idxx)).toString();
                        if (domainTextx.length() != 0 && !StringUtils.containsChar(domainTextx, '~') && !StringUtils.containsChar(domainTextx, '*')) {
                            // The same offset rule applies here: the marker's last character is
                            // the opening parenthesis.
                            int openIdxx = idxx + "#%#//scriptlet(".length() - 1;
                            String argsText = extractArgument(openIdxx, line);
                            if (argsText != null) {
                                ScriptletCall rule = buildRule(splitArguments(argsText));
                                if (rule != null) {
                                    ArrayList domains = parseDomains(domainTextx);
                                    if (domains != null) {
                                        pendingRule = new PendingRule(domains, rule, false);
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Comments, blank lines, header lines and lines that failed a check all end here.
            if (pendingRule == null) {
                continue;
            }

            PendingRule rule = pendingRule;
            // The limit is checked once per accepted line, before its domains are added. The final
            // count can therefore exceed 12000 by the number of domains on the last line taken,
            // and once the limit is reached every later line is ignored.
            if (ruleCount >= 12000) {
                break;
            }

            // One line fans out into one entry per listed domain, and each entry is counted
            // separately.
            for (Object item : rule.domains) {
                String domain = (String) item;
                if (rule.exception) {
                    Set domainRules = (Set) exceptionRules.get(domain);
                    if (domainRules == null) {
                        domainRules = new LinkedHashSet();
                        exceptionRules.put(domain, domainRules);
                    }
                    // Exceptions keep only the key, and a repeated key leaves the set unchanged.
                    domainRules.add(rule.call.key());
                } else {
                    Map domainRules = (Map) blockRules.get(domain);
                    if (domainRules == null) {
                        domainRules = new LinkedHashMap();
                        blockRules.put(domain, domainRules);
                    }
                    // at most 64 scriptlets per domain, duplicates are skipped
                    if (domainRules.size() >= 64 || domainRules.putIfAbsent(rule.call.key(), rule.call) != null) {
                        // This continue also skips the increment below, so entries rejected for a
                        // full domain or a duplicate key do not use up the 12000 budget.
                        continue;
                    }
                }
                ++ruleCount;
            }
        }

        // The working per-domain maps are turned into lists of calls, in insertion order, for the
        // returned ParsedRules.
        Map blockResult = new LinkedHashMap(MapUtils2.capacity(blockRules.size()));

        for (Map.Entry entry : (Set<Map.Entry>) blockRules.entrySet()) {
            String domain = (String) entry.getKey();
            Collection calls = ((Map) entry.getValue()).values();
            Collection copy = CollectionUtils.toList(calls);
            blockResult.put(domain, copy);
        }

        Map exceptionResult = new LinkedHashMap(MapUtils2.capacity(exceptionRules.size()));

        for (Map.Entry entry : (Set<Map.Entry>) exceptionRules.entrySet()) {
            // Each exception set becomes a collection of its keys, in the order they were first
            // added.
            exceptionResult.put(entry.getKey(), CollectionUtils.copyOf((Iterable) entry.getValue()));
        }

        return new ParsedRules(blockResult, exceptionResult);
    }

    /**
     * Returns the text between the parenthesis at openParenIndex and its matching closing
     * parenthesis. It returns null if the index is out of range, the character there is not '(',
     * or the parentheses never balance. Parentheses inside single or double quotes are not
     * counted. Example: for "a.com##+js(set, x, ')')", the quoted ')' is passed over and the
     * result is "set, x, ')'".
     */
    public static String extractArgument(int openParenIndex, String line) {
        if (openParenIndex >= 0 && openParenIndex < line.length() && line.charAt(openParenIndex) == '(') {
            int length = line.length();
            // The loop starts on the opening parenthesis itself, so depth rises to 1 at once and
            // the return fires at the balancing ')'.
            int depth = 0;
            // Holds the quote character currently open, or null outside quotes. A quote closes
            // only on the same character that opened it, so '"' inside single quotes is plain
            // text.
            Character quote = null;

            for (int i = openParenIndex; i < length; ++i) {
                char c = line.charAt(i);
                if (quote != null) {
                    if ((c != '\\' || i + 1 >= line.length()) && c == quote) {
                        quote = null;
                    }
                } else if (c == '"' || c == '\'') {
                    quote = c;
                } else {
                    if (c == '(') {
                        ++depth;
                    }

                    if (c == ')') {
                        --depth;
                        if (depth == 0) {
                            return line.substring(openParenIndex + 1, i);
                        }
                    }
                }
            }

            // Reached when the line ends inside quotes or with an unclosed parenthesis.
            return null;
        } else {
            return null;
        }
    }

    /**
     * Splits an argument body on commas outside quotes, drops the quote characters and trims each
     * piece. Example: "aeld, 'click', ''" first gives ["aeld", "click", ""], and the empty last
     * piece is then removed.
     */
    public static List splitArguments(String body) {
        ArrayList parts = new ArrayList();
        StringBuilder current = new StringBuilder();
        Character quote = null;
        int i = 0;

        while (i < body.length()) {
            char c = body.charAt(i);
            if (quote != null) {
                // The escape only works inside quotes: the backslash is dropped and the next
                // character is kept literally, so \' puts a quote into the value. A backslash
                // outside quotes, or one at the very end, is kept as an ordinary character.
                if (c == '\\' && i + 1 < body.length()) {
                    current.append(body.charAt(i + 1));
                    i += 2;
                    continue;
                }

                // The closing quote is consumed without being appended. The continue skips the
                // shared ++i below because i has already been advanced.
                if (c == quote) {
                    quote = null;
                    ++i;
                    continue;
                }

                current.append(c);
            } else if (c == '"' || c == '\'') {
                quote = c;
            } else if (c == ',') {
                // Trimming runs on the whole collected piece, so spaces inside quotes at either
                // end are removed too: "' x '" yields "x".
                parts.add(StringUtils.trim(current.toString()).toString());
                current.setLength(0);
            } else {
                current.append(c);
            }

            ++i;
        }

        // The last piece has no comma after it, so it is added here; an empty body therefore gives
        // [""] at this point.
        parts.add(StringUtils.trim(current.toString()).toString());
        // trailing empty arguments are dropped
        if (!parts.isEmpty()) {
            // Walks backwards from the end. After previous() returns the last non-empty piece,
            // nextIndex() equals that piece's index, so index + 1 pieces are kept. Example: ["a",
            // "", "b", ""] keeps ["a", "", "b"].
            ListIterator iter = parts.listIterator(parts.size());

            while (iter.hasPrevious()) {
                String value = (String) iter.previous();
                if (value.length() != 0) {
                    return CollectionUtils.take(parts, iter.nextIndex() + 1);
                }
            }
        }

        // Every piece was empty, as with an empty or all-comma body, and buildRule treats the
        // empty list as no rule.
        return EmptyList.INSTANCE;
    }

    /**
     * Turns split arguments into a ScriptletCall under a canonical name. It returns null when the
     * name is unknown or the arguments fail that scriptlet's checks. The first element is the
     * name, and the remaining elements become the call's arguments once limited.
     */
    public static ScriptletCall buildRule(List args) {
        if (args.isEmpty()) {
            return null;
        } else {
            String rawName = (String) args.get(0);
            // Names are lowercased with Locale.ROOT so the device locale cannot change the result,
            // and a ".js" suffix is removed. Example: "Set-Constant.js" becomes "set-constant",
            // which aliasMap maps to "set".
            String scriptletName = Checks.normalize(rawName, rawName).toLowerCase(Locale.ROOT);
            if (TextUtils2.endsWith(scriptletName, ".js", false)) {
                scriptletName = StringUtils.dropLast(3, scriptletName);
            }

            // Any name missing from aliasMap ends here, before the argument checks.
            String canonical = (String) aliasMap.get(scriptletName);
            if (canonical == null) {
                return null;
            } else {
                // at most 8 arguments after the name, each capped at 192 characters
                Iterable trimmed = CollectionUtils.take(CollectionUtils.dropFirst(args), 8);
                ArrayList normalizedArgs = new ArrayList(CollectionSizes.sizeOrDefault(trimmed, 10));

                for (Object item : trimmed) {
                    String arg = (String) item;
                    // Capping happens before validation, so the checks below always see values of
                    // at most 192 characters.
                    String capped = StringUtils.take(192, arg);
                    normalizedArgs.add(capped);
                }

                // Dispatches on the canonical name by hash code, with an equals test in each case
                // so a hash match alone is not enough; any name without a case falls to default
                // and is rejected. The names noeval, nowoif, nowc, notab, refresh and nowebrtc
                // pass with any arguments.
                switch (canonical.hashCode()) {
                    case -1040124451:
                        if (!canonical.equals("noeval")) {
                            return null;
                        }
                        break;
                    case -1039719628:
                    case -1039709057: {
                        if (!canonical.equals("nosiif") && !canonical.equals("nostif")) {
                            return null;
                        }

                        // either the first or the second argument has to be given
                        String needle = (String) CollectionUtils.getOrNull(normalizedArgs, 0);
                        if (needle == null) {
                            needle = "";
                        }

                        if (StringUtils.isBlank(needle)) {
                            String secondArg = (String) CollectionUtils.getOrNull(normalizedArgs, 1);
                            if (secondArg == null) {
                                secondArg = "";
                            }

                            if (StringUtils.isBlank(secondArg)) {
                                return null;
                            }
                        }
                        break;
                    }
                    case -1039594698:
                        if (!canonical.equals("nowoif")) {
                            return null;
                        }
                        break;
                    case -639593851: {
                        if (!canonical.equals("json-prune")) {
                            return null;
                        }

                        // The first argument is a list of property paths separated by whitespace
                        // or '|'. Pieces that are empty or not valid paths are discarded, and at
                        // least one must remain. Example: "ads.list | 1bad" keeps "ads.list" and
                        // the call is accepted. The filtered list is only used for this test, and
                        // the call keeps the original argument text.
                        String pathsArg = (String) CollectionUtils.getOrNull(normalizedArgs, 0);
                        Collection validPaths;
                        if (pathsArg != null && !StringUtils.isBlank(pathsArg)) {
                            Iterable pathParts = (new MediaTypeCompanionRef("[\\s|]+")).split(0, pathsArg);
                            ArrayList trimmedPaths = new ArrayList(CollectionSizes.sizeOrDefault(pathParts, 10));

                            for (Object item : pathParts) {
                                String path = (String) item;
                                trimmedPaths.add(StringUtils.trim(path).toString());
                            }

                            ArrayList filteredPaths = new ArrayList();

                            for (Object element : trimmedPaths) {
                                String path = (String) element;
                                if (path.length() > 0 && isValidPropertyPath(path)) {
                                    filteredPaths.add(element);
                                }
                            }

                            validPaths = filteredPaths;
                        } else {
                            validPaths = EmptyList.INSTANCE;
                        }

                        if (validPaths.isEmpty()) {
                            return null;
                        }
                        break;
                    }
                    case 3463:
                    case 3680: {
                        if (!canonical.equals("ls") && !canonical.equals("ss")) {
                            return null;
                        }

                        if (normalizedArgs.isEmpty()) {
                            return null;
                        }

                        // The storage key must be 1 to 64 characters drawn from letters, digits,
                        // '_', '-', '.' and ':'. In any case, it must not be constructor,
                        // __proto__ or prototype.
                        String key = (String) normalizedArgs.get(0);
                        if (key.length() == 0 || key.length() > 64 || key.equalsIgnoreCase("constructor")
                                || key.equalsIgnoreCase("__proto__") || key.equalsIgnoreCase("prototype")) {
                            return null;
                        }

                        for (int i = 0; i < key.length(); ++i) {
                            char c = key.charAt(i);
                            if (!Character.isLetterOrDigit(c) && c != '_' && c != '-' && c != '.' && c != ':') {
                                return null;
                            }
                        }

                        // The value is optional. When present it must be "$remove$", a value
                        // isValidArgument accepts, or up to 32 letters, digits, '_' or '-'.
                        // Example: "accepted" passes by the last rule, while "a b" fails on the
                        // space.
                        if (normalizedArgs.size() >= 2) {
                            String value = (String) normalizedArgs.get(1);
                            if (!value.equals("$remove$") && !isValidArgument(value)) {
                                if (value.length() > 32) {
                                    return null;
                                }

                                for (int i = 0; i < value.length(); ++i) {
                                    char c = value.charAt(i);
                                    if (!Character.isLetterOrDigit(c) && c != '_' && c != '-') {
                                        return null;
                                    }
                                }
                            }
                        }
                        break;
                    }
                    case 3631:
                    case 3633:
                        if (!canonical.equals("ra") && !canonical.equals("rc")) {
                            return null;
                        }

                        // Only the first argument is checked, and it must contain a non-whitespace
                        // character.
                        if (normalizedArgs.isEmpty() || StringUtils.isBlank((CharSequence) normalizedArgs.get(0))) {
                            return null;
                        }
                        break;
                    case 96401: {
                        if (!canonical.equals("acs")) {
                            return null;
                        }

                        // The first argument must be a property path, and the second is optional.
                        if (normalizedArgs.isEmpty() || !isValidPropertyPath((String) normalizedArgs.get(0))) {
                            return null;
                        }

                        String info = (String) CollectionUtils.getOrNull(normalizedArgs, 1);
                        if (info == null) {
                            info = "";
                        }

                        if (info.length() > 192) {
                            return null;
                        }
                        break;
                    }
                    case 113762:
                        if (!canonical.equals("set")) {
                            return null;
                        }

                        // Needs a valid property path and a value that isValidArgument accepts.
                        // Example: ["ads.enabled", "false"] passes, while ["ads.enabled", "yes"]
                        // fails because "yes" is neither a listed literal nor a number.
                        if (normalizedArgs.size() >= 2 && isValidPropertyPath((String) normalizedArgs.get(0)) && isValidArgument((String) normalizedArgs.get(1))) {
                            break;
                        }

                        return null;
                    case 2990236: {
                        if (!canonical.equals("aeld")) {
                            return null;
                        }

                        String type = (String) CollectionUtils.getOrNull(normalizedArgs, 0);
                        if (type == null) {
                            type = "";
                        }

                        String listenerFragment = (String) CollectionUtils.getOrNull(normalizedArgs, 1);
                        if (listenerFragment == null) {
                            listenerFragment = "";
                        }

                        // Accepted when either the event type or the listener fragment is
                        // non-empty. Emptiness is tested by length here, on values that
                        // splitArguments has already trimmed.
                        if (type.length() <= 0 && listenerFragment.length() <= 0) {
                            return null;
                        }
                        break;
                    }
                    case 2999984:
                        if (!canonical.equals("aopr")) {
                            return null;
                        }

                        // Only the first argument is checked, and it must be a property path.
                        if (normalizedArgs.isEmpty() || !isValidPropertyPath((String) normalizedArgs.get(0))) {
                            return null;
                        }
                        break;
                    case 2999989:
                        if (!canonical.equals("aopw")) {
                            return null;
                        }

                        // Same rule as aopr: the first argument must be a property path.
                        if (normalizedArgs.isEmpty() || !isValidPropertyPath((String) normalizedArgs.get(0))) {
                            return null;
                        }
                        break;
                    case 3000079:
                        if (!canonical.equals("aost")) {
                            return null;
                        }

                        // Needs a property path and a non-blank second argument.
                        if (normalizedArgs.size() < 2 || !isValidPropertyPath((String) normalizedArgs.get(0)) || StringUtils.isBlank((CharSequence) normalizedArgs.get(1))) {
                            return null;
                        }
                        break;
                    case 3387469:
                        if (!canonical.equals("nowc")) {
                            return null;
                        }
                        break;
                    case 3504449: {
                        if (!canonical.equals("rmnt")) {
                            return null;
                        }

                        // Needs both a node name and a second argument, and the second argument
                        // must not be blank.
                        if (normalizedArgs.size() < 2) {
                            return null;
                        }

                        String tagName = (String) normalizedArgs.get(0);
                        // "#text", in any case, bypasses the name rules. Any other name must be 1
                        // to 16 letters or digits and start with a letter. Example: "script" and
                        // "h1" pass, while "1h" and a 17-character name fail.
                        if (!tagName.equalsIgnoreCase("#text")) {
                            int length = tagName.length();
                            if (1 > length || length >= 17 || !Character.isLetter(tagName.charAt(0))) {
                                return null;
                            }

                            for (int i = 0; i < tagName.length(); ++i) {
                                if (!Character.isLetterOrDigit(tagName.charAt(i))) {
                                    return null;
                                }
                            }

                            // the document's own structure elements are not allowed
                            String lowerTag = tagName.toLowerCase(Locale.ROOT);
                            if (lowerTag.equals("body") || lowerTag.equals("head") || lowerTag.equals("html")) {
                                return null;
                            }
                        }

                        if (!StringUtils.isBlank((CharSequence) normalizedArgs.get(1))) {
                            break;
                        }

                        return null;
                    }
                    case 105008692:
                        if (!canonical.equals("notab")) {
                            return null;
                        }
                        break;
                    case 105012769:
                    case 2116315545: {
                        if (!canonical.equals("noxhr") && !canonical.equals("nofetch")) {
                            return null;
                        }

                        // A non-blank first argument is required.
                        String pattern = (String) CollectionUtils.getOrNull(normalizedArgs, 0);
                        if (pattern == null) {
                            pattern = "";
                        }

                        if (StringUtils.isBlank(pattern)) {
                            return null;
                        }
                        break;
                    }
                    case 1085444827:
                        if (!canonical.equals("refresh")) {
                            return null;
                        }
                        break;
                    case 1167785914: {
                        if (!canonical.equals("noevalif")) {
                            return null;
                        }

                        // A non-blank first argument is required.
                        String needlexx = (String) CollectionUtils.getOrNull(normalizedArgs, 0);
                        if (needlexx == null) {
                            needlexx = "";
                        }

                        if (StringUtils.isBlank(needlexx)) {
                            return null;
                        }
                        break;
                    }
                    case 1667446670:
                        if (!canonical.equals("nowebrtc")) {
                            return null;
                        }
                        break;
                    case 1877291571:
                    case 1877291912: {
                        if (!canonical.equals("nano-sib") && !canonical.equals("nano-stb")) {
                            return null;
                        }

                        // second argument: a delay of at most one day in milliseconds, or a /regex/
                        String delay = (String) CollectionUtils.getOrNull(normalizedArgs, 1);
                        if (delay == null) {
                            delay = "";
                        }

                        // Empty, "*" and ".?" are accepted as they are. A number must lie in 0 to
                        // 86400000 inclusive, and anything else must start with '/' and be 3 to 32
                        // characters long. Example: "2000" passes, "90000000" fails, and "/ad/" (4
                        // characters) passes.
                        if (delay.length() != 0 && !delay.equals("*") && !delay.equals(".?")) {
                            Number number = NumberParser.toLongOrNull(delay);
                            if (number != null) {
                                long longValue = number.longValue();
                                if (0L > longValue || longValue >= 86400001L) {
                                    return null;
                                }
                            } else {
                                if (!StringUtils.startsWith(delay, '/')) {
                                    return null;
                                }

                                int length = delay.length();
                                if (3 > length || length >= 33) {
                                    return null;
                                }
                            }
                        }

                        // third argument: a factor between 0.001 and 50
                        String factor = (String) CollectionUtils.getOrNull(normalizedArgs, 2);
                        if (factor == null) {
                            factor = "";
                        }

                        if (factor.length() != 0) {
                            // A factor that does not parse as a double is rejected. Both bounds
                            // are inclusive, so 0.001 and 50 pass while 0.0005 fails.
                            Double value = Doubles.toDoubleOrNull(factor);
                            if (value == null) {
                                return null;
                            }

                            double doubleValue = value;
                            if (0.001 > doubleValue || doubleValue > 50.0) {
                                return null;
                            }
                        }
                        break;
                    }
                    default:
                        return null;
                }

                // Only calls that passed their case reach this point, and each carries the
                // canonical name and the capped arguments.
                return new ScriptletCall(canonical, normalizedArgs);
            }
        }
    }

    /**
     * Accepts a fixed set of literal tokens, the empty string among them, or a base-10 integer
     * from 0 to 32767. Example: "0" and "32767" pass, while "32768" and "-1" fail.
     */
    public static boolean isValidArgument(String current) {
        switch (current) {
            case "":
            case "[]":
            case "{}":
            case "false":
            case "null":
            case "true":
            case "undefined":
            case "noopFunc":
            case "trueFunc":
            case "falseFunc":
            case "throwFunc":
                return true;
            default:
                break;
        }

        // Values outside the literal list go through this parse, where null means the value is not
        // an integer.
        Number numeric = NumberParser.toIntOrNull(10, current);
        if (numeric != null) {
            int value = numeric.intValue();
            if (value >= 0 && value < 32768) {
                return true;
            }
        }

        return false;
    }

    /**
     * Checks a dotted path such as "window.ads.enabled". The path must be 1 to 96 characters with
     * 1 to 8 dot-separated segments. Each segment must be non-empty, start with a letter, '_' or
     * '$', continue with letters, digits, '_' or '$', and not be constructor, __proto__ or
     * prototype in any case. Example: "x.1y" fails because its second segment starts with a digit.
     */
    public static boolean isValidPropertyPath(String currentPath) {
        if (currentPath.length() != 0 && currentPath.length() <= 96) {
            List parts = StringUtils.split(currentPath, new char[]{'.'});
            if (!parts.isEmpty() && parts.size() <= 8) {
                for (String part : (List<String>) parts) {
                    if (part.length() == 0 || part.equalsIgnoreCase("constructor") || part.equalsIgnoreCase("__proto__")
                            || part.equalsIgnoreCase("prototype")) {
                        return false;
                    }

                    // The segment is known to be non-empty here, so charAt(0) cannot fail.
                    char first = part.charAt(0);
                    if (!Character.isLetter(first) && first != '_' && first != '$') {
                        return false;
                    }

                    // The first character is checked again here, but it has already passed the
                    // stricter start rule.
                    for (int i = 0; i < part.length(); ++i) {
                        char ch = part.charAt(i);
                        if (!Character.isLetterOrDigit(ch) && ch != '_' && ch != '$') {
                            return false;
                        }
                    }
                }

                return true;
            }
        }

        return false;
    }

    /**
     * Splits the domain text on commas, trims and lowercases each entry with Locale.ROOT, and
     * passes it through trimChar with '.'. An entry containing any character other than a letter,
     * digit, '.' or '-' rejects the whole list. Example: "Example.COM , localhost" gives
     * ["example.com"], but "ads_x.com" gives null.
     */
    public static ArrayList parseDomains(String text) {
        ArrayList domains = new ArrayList();

        for (String item : (List<String>) StringUtils.split(text, new char[]{','})) {
            String value = StringUtils.trim(item).toString().toLowerCase(Locale.ROOT);
            String clean = StringUtils.trimChar(value, '.');
            // entries without a dot are skipped
            if (clean.length() == 0 || !StringUtils.containsChar(clean, '.')) {
                continue;
            }

            for (int i = 0; i < clean.length(); ++i) {
                char c = clean.charAt(i);
                // isLetterOrDigit also accepts non-ASCII letters, so domain names written in
                // Unicode pass this test.
                if (!Character.isLetterOrDigit(c) && c != '.' && c != '-') {
                    return null;
                }
            }

            domains.add(clean);
        }

        // Returning null rather than an empty list tells parseFilters that the line has no usable
        // domain.
        return domains.isEmpty() ? null : domains;
    }

    /**
     * Maps each accepted scriptlet name, lowercased and without ".js", to its canonical short
     * name, and each canonical name also maps to itself. Every canonical value needs a matching
     * case in buildRule's switch, or calls under it are rejected.
     */
    public static final Map aliasMap;

    static {
        // A new alias only needs a pair here, but a new canonical name also needs its own case in
        // buildRule.
        aliasMap = MapUtils2.mapOf(new IndexedList[]{
                new IndexedList("abort-on-property-read", "aopr"),
                new IndexedList("aopr", "aopr"),
                new IndexedList("abort-on-property-write", "aopw"),
                new IndexedList("aopw", "aopw"),
                new IndexedList("abort-current-script", "acs"),
                new IndexedList("acs", "acs"),
                new IndexedList("abort-current-inline-script", "acs"),
                new IndexedList("acis", "acs"),
                new IndexedList("set-constant", "set"),
                new IndexedList("set", "set"),
                new IndexedList("noeval", "noeval"),
                new IndexedList("silent-noeval", "noeval"),
                new IndexedList("noeval-silent", "noeval"),
                new IndexedList("prevent-addeventlistener", "aeld"),
                new IndexedList("addeventlistener-defuser", "aeld"),
                new IndexedList("aeld", "aeld"),
                new IndexedList("remove-attr", "ra"),
                new IndexedList("ra", "ra"),
                new IndexedList("remove-class", "rc"),
                new IndexedList("rc", "rc"),
                new IndexedList("json-prune", "json-prune"),
                new IndexedList("prevent-settimeout", "nostif"),
                new IndexedList("no-settimeout-if", "nostif"),
                new IndexedList("nostif", "nostif"),
                new IndexedList("settimeout-defuser", "nostif"),
                new IndexedList("prevent-setinterval", "nosiif"),
                new IndexedList("no-setinterval-if", "nosiif"),
                new IndexedList("nosiif", "nosiif"),
                new IndexedList("setinterval-defuser", "nosiif"),
                new IndexedList("prevent-window-open", "nowoif"),
                new IndexedList("no-window-open-if", "nowoif"),
                new IndexedList("nowoif", "nowoif"),
                new IndexedList("window.open-defuser", "nowoif"),
                new IndexedList("prevent-fetch", "nofetch"),
                new IndexedList("no-fetch-if", "nofetch"),
                new IndexedList("nofetch", "nofetch"),
                new IndexedList("prevent-xhr", "noxhr"),
                new IndexedList("no-xhr-if", "noxhr"),
                new IndexedList("noxhr", "noxhr"),
                new IndexedList("refresh", "refresh"),
                new IndexedList("reload-defuser", "refresh"),
                new IndexedList("nowebrtc", "nowebrtc"),
                new IndexedList("disable-newtab-links", "notab"),
                new IndexedList("notab", "notab"),
                new IndexedList("window.close-defuser", "nowc"),
                new IndexedList("prevent-window-close", "nowc"),
                new IndexedList("nowc", "nowc"),
                new IndexedList("abort-on-stack-trace", "aost"),
                new IndexedList("aost", "aost"),
                new IndexedList("noeval-if", "noevalif"),
                new IndexedList("prevent-eval-if", "noevalif"),
                new IndexedList("noevalif", "noevalif"),
                new IndexedList("set-local-storage-item", "ls"),
                new IndexedList("ls", "ls"),
                new IndexedList("set-session-storage-item", "ss"),
                new IndexedList("ss", "ss"),
                new IndexedList("adjust-settimeout", "nano-stb"),
                new IndexedList("nano-settimeout-booster", "nano-stb"),
                new IndexedList("nano-stb", "nano-stb"),
                new IndexedList("adjust-setinterval", "nano-sib"),
                new IndexedList("nano-setinterval-booster", "nano-sib"),
                new IndexedList("nano-sib", "nano-sib"),
                new IndexedList("remove-node-text", "rmnt"),
                new IndexedList("rmnt", "rmnt")
        });
    }
}
