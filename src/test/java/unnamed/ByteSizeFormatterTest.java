/*
 * Checks ByteSizeFormatter.formatBytes at its unit boundaries: a negative size shows a dash, sizes
 * below 1024 bytes are whole bytes, KB and MB show one decimal and GB shows two.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Sizes shown on the downloads screen and in the download confirm dialog. */
public class ByteSizeFormatterTest {

    @Test
    public void picksTheUnitAtEachThousandTwentyFourBoundary() {
        assertEquals("—", ByteSizeFormatter.formatBytes(-1));
        assertEquals("1023 B", ByteSizeFormatter.formatBytes(1023));
        assertEquals("1.0 KB", ByteSizeFormatter.formatBytes(1024));
        // 1536 is 1.5 times 1024, so it shows 1.5 KB.
        assertEquals("1.5 KB", ByteSizeFormatter.formatBytes(1536));
        assertEquals("1.0 MB", ByteSizeFormatter.formatBytes(1024L * 1024));
        assertEquals("1.00 GB", ByteSizeFormatter.formatBytes(1024L * 1024 * 1024));
    }
}
