/*
 * Formats nanosecond durations as right-aligned six-character text in s, ms or µs, and logs timing
 * rows at FINE level.
 */
package unnamed;

import java.util.logging.Logger;

public abstract class DurationFormat {
    public static final String formatDuration(long nanos) {
        // Rounds half away from zero; the 999500 cut-offs move values that would round to 1000
        // into the next unit, so 999600 ns gives (999600+500000)/1000000 = 1 ms.
        return String.format("%6s", new Object[]{nanos <= -999500000 ? HashUtils.appendUnit(new StringBuilder(), ((nanos - 500000000) / 1000000000), " s ") : nanos <= -999500 ? HashUtils.appendUnit(new StringBuilder(), ((nanos - 500000) / 1000000), " ms") : nanos <= 0 ? HashUtils.appendUnit(new StringBuilder(), ((nanos - 500) / 1000), " µs") : nanos < 999500 ? HashUtils.appendUnit(new StringBuilder(), ((nanos + 500) / 1000), " µs") : nanos < 999500000 ? HashUtils.appendUnit(new StringBuilder(), ((nanos + 500000) / 1000000), " ms") : HashUtils.appendUnit(new StringBuilder(), ((nanos + 500000000) / 1000000000), " s ")});
    }

    public static final void logTimingRow(Logger logger, TimingValue timingValue, TimingRow timingRow, String label) {
        logger.fine(new StringBuilder(timingRow.label).append(' ').append(String.format("%-22s", new Object[]{label})).append(": ").append(timingValue.value).toString());
    }
}
