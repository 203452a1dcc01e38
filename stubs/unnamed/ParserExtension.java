// Stand-in for a commonmark parser extension (kind 0: custom blocks, kind 1: GFM tables).
package unnamed;

public final class ParserExtension {
    public final int kind;

    public ParserExtension(int kind) {
        this.kind = kind;
    }
}
