// Stand-in for a library source type read by ImageFileLoader case 12 (see SourceWrapper): no member is called on it.
package unnamed;

public interface Source {
}
