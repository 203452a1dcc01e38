// Stand-in for a media3 analytics listener event selected by index: only the members this code calls.
package unnamed;

public class IndexedAction {
    public final int kind;

    public IndexedAction(int kind) {
        this.kind = kind;
    }
}
