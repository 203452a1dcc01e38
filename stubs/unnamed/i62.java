// Stand-in for Gson's JsonReader as the library copies in unnamed name it (library code, not rebuilt): only the
// members they call: peek (m0, token kinds as the copies number them), nextNull (e0), beginObject (h), nextName (Z),
// nextLong (Y), skipValue (t0) and endObject (o).
package unnamed;

public interface i62 {
    int m0() throws bg2;

    void e0() throws bg2;

    void h() throws bg2;

    String Z() throws bg2;

    long Y() throws bg2;

    void t0() throws bg2;

    void o() throws bg2;
}
