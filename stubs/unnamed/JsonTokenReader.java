// Stand-in for Gson's JsonReader as the library copies in unnamed use it (library code, not rebuilt): only the
// members they call (peek gives the token kind as the copies number it).
package unnamed;

public interface JsonTokenReader {
    int peek();

    boolean nextBoolean();

    void nextNull();

    String nextString();
}
