/*
 * Chooses camera frame-rate ranges for a set of output sizes from the high-speed video ranges of a
 * lazily built StreamConfigurationMap. The constructor gives each of four LazyValue fields an
 * FpsSupplier indexed 0 to 3 that holds this selector. The methods here read only
 * highSpeedCapabilities. intersectRanges is a standalone helper that narrows several lists to what
 * they all share.
 */
package unnamed;

import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Range;
import android.util.Size;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class FpsRangeSelector {
    public static final Range HIGH_SPEED_FPS;

    public final CameraInfoSource cameraInfo;

    public final LazyValue normalFpsRanges;

    public final LazyValue videoFpsRanges;

    public final LazyValue highSpeedCapabilities;

    public final LazyValue fpsRangeCache;

    static {
        Integer num = 120;
        HIGH_SPEED_FPS = new Range<>(num, num);
    }

    /**
     * Nothing is computed here; each supplier runs on its LazyValue's first getValue, so a
     * supplier's failure surfaces at that read and not at construction.
     */
    public FpsRangeSelector(CameraInfoSource cameraInfo) {
        this.cameraInfo = cameraInfo;
        FpsSupplier normalSupplier = new FpsSupplier(this, 0);
        this.normalFpsRanges = new LazyValue(normalSupplier);
        FpsSupplier videoSupplier = new FpsSupplier(this, 1);
        this.videoFpsRanges = new LazyValue(videoSupplier);
        FpsSupplier highSpeedSupplier = new FpsSupplier(this, 2);
        this.highSpeedCapabilities = new LazyValue(highSpeedSupplier);
        FpsSupplier cacheSupplier = new FpsSupplier(this, 3);
        this.fpsRangeCache = new LazyValue(cacheSupplier);
    }

    /**
     * Keeps the first list's elements that appear, by equals, in every later list, in the first
     * list's order: [[a, b, c], [b, c], [c, d]] narrows to [b, c], then to [c]. An empty input
     * gives the shared empty list.
     */
    public static List intersectRanges(List input) {
        if (input.isEmpty()) {
            return EmptyList.INSTANCE;
        }
        ArrayList first = CollectionUtils.toMutableList((Collection) CollectionUtils.first(input));
        Iterator iterator = CollectionUtils.tail(input).iterator();
        while (iterator.hasNext()) {
            first.retainAll((List) iterator.next());
        }
        return first;
    }

    /**
     * Qualifies only one or two outputs that all have one size; three outputs, two different sizes
     * or a size without high-speed ranges return null. Example: two 1920x1080 outputs with ranges
     * [30, 120] and [120, 120] return just [120, 120].
     */
    public final Range[] selectFpsRanges(List resolutions) {
        int size = resolutions.size();
        if (1 <= size && size < 3 && CollectionUtils.toList(CollectionUtils.distinct(resolutions)).size() == 1) {
            List ranges = getHighSpeedFpsRanges((Size) resolutions.get(0));
            if (ranges.isEmpty()) {
                ranges = null;
            }
            if (ranges != null) {
                // With two outputs only fixed-rate ranges are kept.
                if (resolutions.size() == 2) {
                    ArrayList fixedRanges = new ArrayList<>();
                    Iterator iterator = ranges.iterator();
                    while (iterator.hasNext()) {
                        Object element = iterator.next();
                        Range range = (Range) element;
                        if (Intrinsics.areEqual(range.getLower(), range.getUpper())) {
                            fixedRanges.add(element);
                        }
                    }
                    ranges = fixedRanges;
                }
                return (Range[]) ranges.toArray(new Range[0]);
            }
        }
        return null;
    }

    /**
     * Any Throwable from the lazy read or the map lookup is caught, so a failure, a null map and a
     * null array all yield an empty list instead of an exception.
     */
    public final List getHighSpeedFpsRanges(Size size) {
        Object highSpeedVideoFpsRangesFor;
        try {
            CapabilityHolder capabilities = (CapabilityHolder) highSpeedCapabilities.getValue();
            StreamConfigurationMap map = (StreamConfigurationMap) capabilities.configuration.value;
            if (map != null) {
                highSpeedVideoFpsRangesFor = map.getHighSpeedVideoFpsRangesFor(size);
            } else {
                highSpeedVideoFpsRangesFor = null;
            }
        } catch (Throwable e) {
            highSpeedVideoFpsRangesFor = new ResultFailure(e);
        }
        Range[] ranges = (Range[]) (!(highSpeedVideoFpsRangesFor instanceof ResultFailure) ? highSpeedVideoFpsRangesFor : null);
        return ranges != null ? CollectionUtils.toList(ArrayUtils.asList(ranges)) : EmptyList.INSTANCE;
    }
}
