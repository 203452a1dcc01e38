/*
 * Holds a shared SearchHistoryStore constructed with the string "novel".
 */
package unnamed;

public abstract class NovelCategory {

    public static final SearchHistoryStore NOVEL = new SearchHistoryStore("novel");

}
