/*
 * Holds a growing items list, a position that starts at 0 and a depth left at 0. It also has two
 * splitters shared by every instance, built the same way except that one breaks on ':' and the
 * other on '*'.
 */
package unnamed;

import java.util.ArrayList;

public final class WildcardRules {
    public static final TextSplitter colonPattern;
    public static final TextSplitter starPattern;
    public final ArrayList items;
    public int depth;
    public int position;

    static {
        CharEquals colon = new CharEquals(':', 0);
        colonPattern = new TextSplitter(new ActionAdapter(colon, 28), false, CharPredicate.DEFAULT, Integer.MAX_VALUE);
        CharEquals star = new CharEquals('*', 0);
        starPattern = new TextSplitter(new ActionAdapter(star, 28), false, CharPredicate.DEFAULT, Integer.MAX_VALUE);
    }

    public WildcardRules() {
        this.items = new ArrayList();
        this.position = 0;
    }
}
