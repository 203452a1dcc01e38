// Stand-in for a library source that can hand out a snapshot (ImageFileLoader case 12): only the members this code calls.
package unnamed;

public interface SourceWrapper extends Source {
    Snapshot snapshot();
}
