/*
 * Turns a byte count into text with 1024-based steps, using Locale.US so the decimal mark is
 * always a dot.
 */
package unnamed;

import java.util.Locale;

public abstract class ByteSizeFormatter {
    public static String formatBytes(long size) {
        if (size < 0)
            return "—";
        if (size < 1024)
            return size + " B";
        // Example: 1536 bytes gives 1.5 and prints "1.5 KB"; 1023 stays "1023 B".
        double kb = size / 1024.0;
        if (kb < 1024)
            return String.format(Locale.US, "%.1f KB", kb);
        double mb = kb / 1024.0;
        if (mb < 1024)
            return String.format(Locale.US, "%.1f MB", mb);
        return String.format(Locale.US, "%.2f GB", mb / 1024.0);
    }
}
