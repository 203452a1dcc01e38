package unnamed;

import java.util.List;

import kotlin.text.Regex;

/** kotlin.text.Regex under an invented name. */
public final class MediaTypeCompanionRef {
    public final Regex regex;
    public final java.util.regex.Pattern pattern;

    public MediaTypeCompanionRef(String pattern) {
        this.regex = new Regex(pattern);
        this.pattern = regex.toPattern();
    }

    public MediaTypeCompanionRef(String pattern, kotlin.text.RegexOption option) {
        this.regex = new Regex(pattern, option);
        this.pattern = regex.toPattern();
    }

    /** Regex.find(input) from the start; null when nothing matches. */
    public static kotlin.text.MatchResult find(MediaTypeCompanionRef ref, CharSequence input) {
        return ref.regex.find(input, 0);
    }

    /** Regex.findAll(input) from the start. */
    public static kotlin.sequences.Sequence<kotlin.text.MatchResult> findAll(CharSequence input, MediaTypeCompanionRef ref) {
        return ref.regex.findAll(input, 0);
    }

    /** Regex.replace(input, transform): each match is replaced by what transform returns for it. */
    public final String replace(CharSequence input, kotlin.jvm.functions.Function1 transform) {
        return regex.replace(input, transform);
    }

    /** Regex.split(input, limit); limit 0 means no limit. */
    public final List<String> split(int limit, CharSequence input) {
        return regex.split(input, limit);
    }
}
