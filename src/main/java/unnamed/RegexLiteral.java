/*
 * Regular-expression value kept both as a compiled java.util.regex Pattern and as its source text
 * plus a string of flag letters. It is built either from a Pattern, taking the letters from the
 * pattern's flag bits, or from slash-delimited text, compiling the part between the slashes with
 * the flags that follow the last slash.
 */
package unnamed;

import java.util.regex.Pattern;

public final class RegexLiteral extends AbstractValue {
    public final String flags;

    public final Pattern pattern;
    public final String source;

    public RegexLiteral(Pattern pattern){
        this.source = pattern.pattern();
        this.pattern = pattern;
        int flags = pattern.flags();
        StringBuilder flagsBuilder = new StringBuilder();
        for (int i : HashSequence.ordinals(7)) {
            int property = Checks.flagValue(i);
            // A letter is added only when every bit of that flag's value is set in the pattern's
            // flags.
            if ((flags & property) == property) {
                flagsBuilder.append(Checks.flagChar(i));
            }
        }
        this.flags = flagsBuilder.toString();
    }

    public RegexLiteral(CharSequence charSequence){
        String string = charSequence.toString();
        int index = string.indexOf(47);
        int lastIndex = string.lastIndexOf(47);
        // Takes the text between the first and last '/', so "/a+/i" gives source "a+" and flags
        // "i"; the text needs at least two slashes, or substring throws.
        this.source = string.substring(index + 1, lastIndex);
        this.flags = string.length() > lastIndex + 1 ? string.substring(lastIndex + 1) : "";
        this.pattern = Pattern.compile(this.source, Checks.parseFlags(this.flags.toCharArray()));
    }

    @Override
    public boolean equals(Object self) {
        if (this == self) {
            return true;
        }
        if (!(self instanceof RegexLiteral)) {
            return false;
        }
        Pattern p = ((RegexLiteral) self).pattern;
        Pattern pattern = this.pattern;
        if (pattern == null) {
            return p == null;
        }
        // Pattern does not override equals, so two literals compare equal only when they hold the
        // same Pattern instance.
        return pattern.equals(p);
    }

    @Override
    public RegexLiteral normalize() {
        return this;
    }

    @Override
    public Class getValueClass(ExpressionContext context) {
        return void.class;
    }

    @Override
    public String toString() {
        String source = this.source;
        // A source that already starts with a slash is returned as it is, without the flags
        // appended.
        if (!source.startsWith("/")) {
            return HashSequence.builderOf("/", source, "/").append(this.flags).toString();
        }
        return source;
    }
}
