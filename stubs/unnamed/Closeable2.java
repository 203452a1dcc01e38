// Stand-in for a library closeable whose close method the code calls g().
package unnamed;

public interface Closeable2 {
    void g();
}
