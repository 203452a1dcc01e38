/*
 * Keeps per-use meanings for the same fields. As a grid span, views is a list of child Views.
 * startCache and endCache hold the decorated start of the first child and the decorated end of the
 * last, and Integer.MIN_VALUE means not computed. As a median, views holds WeightedSamples,
 * layoutManager is a pool array of recycled samples, and startCache records whether the list was
 * last sorted by insertion order (1) or by value (0). As a buffer list, views is a byte[][],
 * layoutManager is the current buffer, startCache is its slot, and endCache is the write offset
 * inside it.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.Collections;

// The fields are shared by three uses: a span of a staggered grid, a weighted
// median over recent samples, and a list of growing byte buffers.
public final class StaggeredSpan {
    /**
     * The first comparator restores insertion order so that index 0 is the oldest sample before
     * eviction. The second sorts by value before the median is taken.
     */
    public static final SampleComparator positionComparator = new SampleComparator(17);
    public static final SampleComparator valueComparator = new SampleComparator(18);
    public Object layoutManager;
    public int poolSize;
    public int endCache;
    public int startCache;
    public int totalSize;

    public final void addWeightedSample(int size, float value) {
        WeightedSample[] poolArray = (WeightedSample[]) layoutManager;
        ArrayList samples = (ArrayList) views;
        // The list is re-sorted only when the last sort was by value, which keeps repeated adds
        // cheap.
        if (startCache != 1) {
            Collections.sort(samples, positionComparator);
            startCache = 1;
        }
        WeightedSample sample;
        if (poolSize > 0) {
            // A pooled sample is reused when there is one, which avoids an allocation.
            sample = poolArray[--poolSize];
        } else {
            sample = new WeightedSample();
        }
        // endCache serves as a counter that grows with each sample, so later samples sort after
        // earlier ones.
        sample.index = endCache++;
        sample.weight = size;
        sample.value = value;
        samples.add(sample);
        totalSize += size;
        // Drop or shrink the oldest samples until the total weight is at most 2000.
        while (totalSize > 2000) {
            // For example, with a total of 2300 and an oldest weight of 200, the excess is 300, so
            // that sample is removed and the total drops to 2100. If the next oldest weighs 500,
            // the excess is 100, so it shrinks to 400 and the total is 2000.
            int excess = totalSize - 2000;
            WeightedSample s = (WeightedSample) samples.get(0);
            if (s.weight <= excess) {
                totalSize -= s.weight;
                samples.remove(0);
                // The pool keeps at most five samples, and any beyond that are left for garbage
                // collection.
                if (poolSize < 5) {
                    poolArray[poolSize++] = s;
                }
            } else {
                s.weight -= excess;
                totalSize -= excess;
            }
        }
    }

    public final void cacheEndView() {
        ArrayList views1 = (ArrayList) views;
        // The list must not be empty. The only shown caller checks the size first.
        View endView = (View) views1.get(views1.size() - 1);
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) endView.getLayoutParams();
        endCache = OrientationHelper.createOrientationHelper((StaggeredGridLayoutManager) layoutManager, ((StaggeredGridLayoutManager) layoutManager).getOrientation()).getDecoratedEnd(endView);
        layoutParams.getClass();
    }

    public final void clearViews() {
        ArrayList views1 = (ArrayList) views;
        views1.clear();
        // Both edges are reset to MIN_VALUE, so the next offset query measures the children again.
        startCache = Integer.MIN_VALUE;
        endCache = Integer.MIN_VALUE;
        totalSize = 0;
    }

    public final int findFirstVisibleIndex() {
        StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
        ArrayList views1 = (ArrayList) views;
        int endLimit;
        int startLimit;
        // With a reversed layout the scan starts from the end of the list, so "first" follows the
        // layout direction and not the list order.
        if (manager.getReverseLayout()) {
            startLimit = views1.size() - 1;
            endLimit = -1;
        } else {
            startLimit = 0;
            endLimit = views1.size();
        }
        return findOneVisibleIndex(startLimit, endLimit);
    }

    public final int findLastVisibleIndex() {
        StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
        ArrayList views1 = (ArrayList) views;
        int endLimit;
        int startLimit;
        if (manager.getReverseLayout()) {
            startLimit = 0;
            endLimit = views1.size();
        } else {
            startLimit = views1.size() - 1;
            endLimit = -1;
        }
        return findOneVisibleIndex(startLimit, endLimit);
    }

    // Returns the position of the first child in the range that is only partly visible, or -1.
    public final int findOneVisibleIndex(int from, int to) {
        StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
        int start = OrientationHelper.createOrientationHelper(manager, manager.getOrientation()).getStartAfterPadding();
        int end = OrientationHelper.createOrientationHelper(manager, manager.getOrientation()).getEndAfterPadding();
        // The to bound is exclusive in either direction, so passing size-1 and -1 walks backward
        // and includes index 0.
        int step = to > from ? 1 : -1;
        for (int index = from; index != to; index += step) {
            View child = (View) ((ArrayList) views).get(index);
            int childStart = OrientationHelper.createOrientationHelper(manager, manager.getOrientation()).getDecoratedStart(child);
            int childEnd = OrientationHelper.createOrientationHelper(manager, manager.getOrientation()).getDecoratedEnd(child);
            boolean startsBeforeEnd = childStart <= end;
            boolean endsAfterStart = childEnd >= start;
            // With a visible range of 0 to 1000, a child at 950 to 1100 overlaps the range and
            // sticks out, so its position is returned. A child at 100 to 300 lies fully inside and
            // is skipped, and one at 1100 to 1200 does not overlap and is skipped.
            if (startsBeforeEnd && endsAfterStart) {
                boolean startsInside = childStart >= start;
                boolean endsInside = childEnd <= end;
                if (!startsInside || !endsInside) {
                    return LayoutPositions.getPosition(child);
                }
            }
        }
        return -1;
    }

    public int getStartOffset(int defaultOffset) {
        // A cached value is returned as it stands. An empty list returns the default without
        // caching it, so a later call measures again once children exist.
        int cached = endCache;
        if (cached != Integer.MIN_VALUE) {
            return cached;
        }
        if (((ArrayList) views).size() == 0) {
            return defaultOffset;
        }
        cacheEndView();
        return endCache;
    }

    public View findOneVisibleView(int position, int direction) {
        StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) layoutManager;
        ArrayList views1 = (ArrayList) views;
        View candidate = null;
        // Direction -1 scans from the front of the list and keeps the last view that is focusable
        // and lies before the given position in layout order. Any other direction scans from the
        // back. The method returns null when the very first view checked fails.
        if (direction == -1) {
            int size = views1.size();
            int index = 0;
            while (index < size) {
                View view = (View) views1.get(index);
                if (manager.getReverseLayout() && LayoutPositions.getPosition(view) <= position
                        || !manager.getReverseLayout() && LayoutPositions.getPosition(view) >= position
                        || !view.hasFocusable()) {
                    break;
                }
                index++;
                candidate = view;
            }
            return candidate;
        }
        int index = views1.size() - 1;
        while (index >= 0) {
            View view = (View) views1.get(index);
            if (manager.getReverseLayout() && LayoutPositions.getPosition(view) >= position
                    || !manager.getReverseLayout() && LayoutPositions.getPosition(view) <= position
                    || !view.hasFocusable()) {
                break;
            }
            index--;
            candidate = view;
        }
        return candidate;
    }

    // Returns the weighted median of the stored samples, or NaN when there are none.
    public float getPercentile() {
        ArrayList samples = (ArrayList) views;
        int i = 0;
        if (startCache != 0) {
            Collections.sort(samples, valueComparator);
            startCache = 0;
        }
        // For example, take values 1, 5 and 9 with weights 300, 500 and 200. The total is 1000 and
        // the target is 500. The running sum reaches 300 and then 800, so the result is 5.
        float target = 0.5F * totalSize;
        int weightSum = 0;
        for (; i < samples.size(); i++) {
            WeightedSample sample = (WeightedSample) samples.get(i);
            weightSum += sample.weight;
            if (weightSum >= target) {
                return sample.value;
            }
        }
        // With no samples the loop never runs and the result is NaN.
        if (samples.isEmpty()) {
            return Float.NaN;
        }
        return ((WeightedSample) samples.get(samples.size() - 1)).value;
    }

    public int getEndOffset(int defaultOffset) {
        ArrayList views2 = (ArrayList) views;
        int cached = startCache;
        if (cached != Integer.MIN_VALUE) {
            return cached;
        }
        if (views2.size() == 0) {
            return defaultOffset;
        }
        View firstView = (View) views2.get(0);
        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) firstView.getLayoutParams();
        // The decorated start of the first child is cached here, and clearViews resets it.
        startCache = OrientationHelper.createOrientationHelper((StaggeredGridLayoutManager) layoutManager, ((StaggeredGridLayoutManager) layoutManager).getOrientation()).getDecoratedStart(firstView);
        params.getClass();
        return startCache;
    }

    // Starts a new buffer big enough for the remaining bytes, growing the buffer list when full.
    public void allocateBuffer(int size) {
        // For example, with size 100, totalSize 60 and poolSize 16, 40 bytes are needed and the
        // buffer holds 40. If only 10 were needed, poolSize would make it 16.
        int required = size - totalSize;
        int capacity = Math.max(poolSize, required);
        // The slot index is increased before it is used, and endCache goes back to 0, so writing
        // starts at the front of the new buffer.
        int index = ++startCache;
        layoutManager = new byte[capacity];
        endCache = 0;
        byte[][] buffers = (byte[][]) views;
        if (index >= buffers.length) {
            // The array of slots doubles when it is full, for example from 4 to 8 when index 4
            // comes up.
            byte[][] grown = new byte[buffers.length << 1][];
            System.arraycopy(buffers, 0, grown, 0, buffers.length);
            this.views = grown;
            buffers = grown;
        }
        buffers[startCache] = (byte[]) layoutManager;
    }

    public Object views;
}
