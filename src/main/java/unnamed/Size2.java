/*
 * Immutable value holding a width and a height of type rd6 and compared by both fields; ZERO uses
 * the single mx0.a value as both dimensions.
 */
package unnamed;

public final class Size2 {
    public static final Size2 ZERO;
    public final rd6 width;
    public final rd6 height;

    public Size2(rd6 width, rd6 height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof Size2)) {
                return false;
            }
            Size2 size2 = (Size2) obj;
            if (!this.width.equals(size2.width) || !this.height.equals(size2.height)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines width times 31 with height, the same fields equals compares, so equal sizes
        // hash alike and swapped ones usually differ.
        return this.height.hashCode() + (this.width.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Size(width=" + this.width + ", height=" + this.height + ")";
    }

    static {
        mx0 dimension;
        ZERO = new Size2(dimension = mx0.a, dimension);
    }
}
