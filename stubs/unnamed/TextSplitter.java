// Stand-in for Guava's Splitter (copied into this code under another name): only the members this code calls.
package unnamed;

public final class TextSplitter {
    public final ActionAdapter strategy;
    public final boolean omitEmptyStrings;
    public final CharFilter trimmer;
    public final int limit;

    public TextSplitter(ActionAdapter strategy, boolean omitEmptyStrings, CharFilter trimmer, int limit) {
        this.strategy = strategy;
        this.omitEmptyStrings = omitEmptyStrings;
        this.trimmer = trimmer;
        this.limit = limit;
    }
}
