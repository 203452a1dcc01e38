/*
 * Converts int and long values to and from byte arrays in either byte order. Each method checks
 * only whether the order is ByteOrder.LITTLE_ENDIAN, so any other argument, including null, is
 * handled as big-endian.
 */
package unnamed;

import java.nio.ByteOrder;

public abstract class ByteOrderUtils {
    public static final ByteOrder LITTLE_ENDIAN_ORDER = ByteOrder.LITTLE_ENDIAN;

    static {
        if (!"little".equals(System.getProperty("sun.cpu.endian"))) {
            ByteOrder byteOrder = ByteOrder.BIG_ENDIAN;
        }
    }

    public static int readInt(byte[] bArr, ByteOrder byteOrder) {
        // Each byte is masked with 255 so that sign extension does not fill the upper bits. For
        // example, {1,0,0,0} gives 1 little-endian and 16777216 big-endian. Arrays shorter than 4
        // throw.
        return ByteOrder.LITTLE_ENDIAN == byteOrder ? (bArr[0] & 255) | ((bArr[1] & 255) << 8) | ((bArr[2] & 255) << 16) | ((bArr[3] & 255) << 24) : (bArr[3] & 255) | ((bArr[2] & 255) << 8) | ((bArr[1] & 255) << 16) | ((bArr[0] & 255) << 24);
    }

    public static long readLong(byte[] bArr, ByteOrder byteOrder) {
        ByteOrder byteOrder2 = ByteOrder.LITTLE_ENDIAN;
        long j = 0;
        if (byteOrder2 == byteOrder) {
            // Little-endian reads from index 7 down, so the last byte ends up in the top bits.
            // Arrays shorter than 8 throw.
            for (int i = 7; i >= 0; i--) {
                j = (j << 8) | (bArr[i] & 255);
            }
            return j;
        }
        for (int i2 = 0; i2 < 8; i2++) {
            j = (j << 8) | (bArr[i2] & 255);
        }
        return j;
    }

    public static byte[] writeInt(int i, ByteOrder byteOrder) {
        return ByteOrder.LITTLE_ENDIAN == byteOrder ? new byte[]{(byte) (i & 255), (byte) ((i >> 8) & 255), (byte) ((i >> 16) & 255), (byte) ((i >> 24) & 255)} : new byte[]{(byte) ((i >> 24) & 255), (byte) ((i >> 16) & 255), (byte) ((i >> 8) & 255), (byte) (i & 255)};
    }

    public static byte[] writeLong(long j, ByteOrder byteOrder) {
        byte[] bArr = new byte[8];
        if (ByteOrder.LITTLE_ENDIAN == byteOrder) {
            int i = 0;
            while (i < 8) {
                // Only the low 8 bits are stored each round, so the sign-keeping shift does no
                // harm. The lowest byte goes first, at index 0.
                bArr[i] = (byte) (255 & j);
                i++;
                j >>= 8;
            }
        } else {
            for (int i2 = 7; i2 >= 0; i2--) {
                bArr[i2] = (byte) (255 & j);
                j >>= 8;
            }
        }
        return bArr;
    }
}
