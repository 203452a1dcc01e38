// Stand-in for media3's MediaSource (library code, not rebuilt, minified name kept): only the members the library
// copies call.
package unnamed;

public interface io_2 {
    td4 g();

    nk2 h();

    boolean i();

    void s(nk2 mediaItem);
}
