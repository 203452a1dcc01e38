package unnamed;

import java.util.regex.Matcher;

import kotlin.text.MatchResult;
import kotlin.text.Regex;

/** kotlin.text's Matcher.findNext(from, input) under an invented name: the first match at or after from, or null. */
public final class MatchFinder {
    public static MatchResult find(Matcher matcher, int from, CharSequence input) {
        return new Regex(matcher.pattern()).find(input, from);
    }
}
