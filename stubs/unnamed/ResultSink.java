// Stand-in for media3's result consumer of SubtitleParser.parse as the library copies name it (library
// code, not rebuilt).
package unnamed;

public interface ResultSink {
    void accept(Object result);
}
