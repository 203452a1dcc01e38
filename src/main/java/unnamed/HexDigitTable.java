/*
 * Maps ASCII codes below 128 to digit values: '0' to '9' give 0 to 9, letters in either case give
 * 10 to 35, and everything else gives -1.
 */
package unnamed;

import java.util.Arrays;

public abstract class HexDigitTable {
    public static final byte[] HEX_VALUES;

    static {
        byte[] table = new byte[128];
        Arrays.fill(table, (byte) -1);

        for (int i = 0; i < 10; i++) {
            int value = 48 + i;
            table[value] = (byte) i;
        }

        for (int i = 0; i < 26; i++) {
            byte v = (byte) (10 + i);
            // Upper and lower case share a value, so 'F' (70) and 'f' (102) both map to 15.
            table[65 + i] = v;
            table[97 + i] = v;
        }

        HEX_VALUES = table;
    }
}
