/*
 * Records a time zone's daylight-saving offset, or zero when forISO is false.
 */
package unnamed;

import java.util.TimeZone;

public final class DstOffset {
    public final int dstSavings;

    public DstOffset(TimeZone zone, boolean forISO) {
        this.dstSavings = forISO ? zone.getDSTSavings() : 0;
    }
}
