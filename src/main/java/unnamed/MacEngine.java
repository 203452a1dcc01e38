package unnamed;

/** A MAC fed in chunks. */
public interface MacEngine {
    void update(int len, byte[] b);

    byte[] doFinal();

    void reset();
}
