// Stand-in for okio's internal checkOffsetAndCount (library code, not rebuilt; internal to Kotlin callers): only the
// member the library copies in unnamed call.
package unnamed;

public final class ByteChecks {
    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }
}
