/*
 * Immutable pair of non-negative long values, start and end, compared by value.
 */
package unnamed;

/** @noinspection ALL*/
public final class LongRange2
{
    @Override
    public final int hashCode() {
        // Both values are truncated to int before they are mixed. For example, start
        // Long.MAX_VALUE and end 0 give 31 * -1 + 0 = -31.
        return 31 * (int)this.start + (int)this.end;
    }

    @Override
    public final boolean equals(Object object) {
        if(this != object) {
            if(object != null) {
                Class otherClass = object.getClass();
                Class ownClass = LongRange2.class;
                // The classes must match exactly, so only another LongRange2 with equal start and
                // equal end is equal.
                if(ownClass == otherClass) {
                    LongRange2 other = (LongRange2)object;
                    if(this.start == other.start) {
                        if(this.end == other.end) {
                            return true;
                        }

                        return false;
                    }

                    return false;
                }

                return false;
            }

            return false;
        }

        return true;
    }

    public LongRange2(long start, long end) {
        boolean valid;
        // Each bound must be >= 0, and each result goes to CheckUtils.checkArgument, start before
        // end. Both 0 and Long.MAX_VALUE pass.
        if(start >= 0L) {
            valid = true;
        } else {
            valid = false;
        }

        CheckUtils.checkArgument(valid);
        if(end >= 0L) {
            valid = true;
        } else {
            valid = false;
        }

        CheckUtils.checkArgument(valid);
        this.start = start;
        this.end = end;
    }

    public static final LongRange2 UNBOUNDED_START;
    public static final LongRange2 ZERO;
    public final long start;
    public final long end;

    static {
        // Of the four instances built here, only (0, 0) and (Long.MAX_VALUE, 0) are kept, as ZERO
        // and UNBOUNDED_START.
        LongRange2 zero = new LongRange2(0L, 0L);
        new LongRange2(Long.MAX_VALUE, Long.MAX_VALUE);
        UNBOUNDED_START = new LongRange2(Long.MAX_VALUE, 0L);
        new LongRange2(0L, Long.MAX_VALUE);
        ZERO = zero;
    }
}
