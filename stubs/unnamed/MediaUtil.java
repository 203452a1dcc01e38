// Stand-in for media3's Util as the library copies name it (library code, not rebuilt):
// only the members they call.
package unnamed;

public final class MediaUtil {
    private MediaUtil() {
    }

    /** Util.crc32: MPEG-2 CRC-32 (polynomial 0x04C11DB7, no reflection) of data[start, end). */
    public static int crc32(int start, byte[] data, int end, int initialValue) {
        int crc = initialValue;
        for (int i = start; i < end; i++) {
            crc ^= (data[i] & 0xFF) << 24;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x80000000) != 0 ? (crc << 1) ^ 0x04C11DB7 : crc << 1;
            }
        }
        return crc;
    }
}
