/*
 * Comparator over Comparable values with two shared instances: variant 0 sorts ascending and any
 * other variant sorts descending. reverse() switches between the two instances, and toString names
 * the matching ordering expression.
 */
package unnamed;

import java.io.Serializable;

public final class NaturalOrdering
extends BaseOrdering
implements Serializable {
    public static final NaturalOrdering NATURAL = new NaturalOrdering(0);
    public static final NaturalOrdering NATURAL_REVERSE = new NaturalOrdering(1);
    public final int variant;

    public NaturalOrdering(int n) {
        super(0);
        this.variant = n;
    }

    @Override
    public final BaseOrdering reverse() {
        int n = this.variant;
        switch (n) {
            default: {
                return NATURAL;
            }
            case 0: 
        }
        return NATURAL_REVERSE;
    }

    @Override
    public final int compare(Object object, Object object2) {
        int n = this.variant;
        switch (n) {
            default: {
                Comparable comparable = (Comparable)object;
                Comparable comparable2 = (Comparable)object2;
                comparable.getClass();
                if (comparable == comparable2) return 0;
                // Descending order swaps the operands, so compare(1, 2) becomes 2.compareTo(1),
                // which is positive. Identical references return 0 without calling compareTo, and
                // only the first argument is null-checked beforehand.
                return comparable2.compareTo(comparable);
            }
            case 0: 
        }
        Comparable comparable = (Comparable)object;
        Comparable comparable2 = (Comparable)object2;
        comparable.getClass();
        comparable2.getClass();
        // Ascending order rejects a null on either side with NullPointerException before compareTo
        // runs.
        return comparable.compareTo(comparable2);
    }

    @Override
    public final String toString() {
        int n = this.variant;
        switch (n) {
            default: {
                return "Ordering.natural().reverse()";
            }
            case 0: 
        }
        return "Ordering.natural()";
    }
}
