// Stand-in for media3's ExtractorInput (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

public interface ByteInput {
    int read(byte[] target, int offset, int length);

    boolean readFullyOrEnd(byte[] target, int offset, int length, boolean allowEndOfInput);

    void readFully(byte[] target, int offset, int length);

    int skip(int length);

    boolean skipFullyOrEnd(int length, boolean allowEndOfInput);

    void skipFully(int length);

    int peek(byte[] target, int offset, int length);

    boolean peekFullyOrEnd(byte[] target, int offset, int length, boolean allowEndOfInput);

    void peekFully(byte[] target, int offset, int length);

    void advancePeekPosition(int length);

    void resetPeekPosition();

    long getPeekPosition();

    long getPosition();

    long getLength();
}
