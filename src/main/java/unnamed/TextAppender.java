/*
 * Appends characters and text to a target, choosing by mode: mode 0 goes through the general
 * Appendable interface, any other mode casts the target to StringBuilder.
 */
package unnamed;

import java.io.IOException;

public final class TextAppender {
    public final Appendable target;
    public final int mode;

    public TextAppender(Appendable sink, int defaultMode) {
        this.mode = defaultMode;
        this.target = sink;
    }

    /**
     * A non-null builder gets mode 1; null gets mode 0 with a null target.
     */
    public static TextAppender forBuilder(StringBuilder builder) {
        if (builder != null) {
            return new TextAppender(builder, 1);
        }
        return new TextAppender(builder, 0);
    }

    public final TextAppender appendChar(char c) {
        switch (this.mode) {
            // Appendable.append may throw IOException, which is wrapped in ErrorWithCode with code
            // 15.
            case 0: {
                try {
                    target.append(c);
                    return this;
                } catch (IOException e) {
                    throw new ErrorWithCode(e, 15);
                }
            }
            // Any non-zero mode requires the target to be a StringBuilder, or the cast fails.
            default: {
                ((StringBuilder) target).append(c);
                return this;
            }
        }
    }

    public final TextAppender appendText(CharSequence charSequence) {
        switch (this.mode) {
            case 0: {
                try {
                    target.append(charSequence);
                    return this;
                } catch (IOException e) {
                    throw new ErrorWithCode(e, 15);
                }
            }
            default: {
                ((StringBuilder) target).append(charSequence);
                return this;
            }
        }
    }

    @Override
    public String toString() {
        // Only mode 1 returns the built text; other modes return Object's default text.
        switch (this.mode) {
            case 1: {
                return ((StringBuilder) target).toString();
            }
            default:
                return super.toString();
        }
    }
}
