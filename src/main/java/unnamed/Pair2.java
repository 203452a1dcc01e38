/*
 * Immutable serializable pair whose equality and hash code combine both elements, with nulls
 * allowed.
 */
package unnamed;

import java.io.Serializable;

public class Pair2 implements Serializable {
    public final Object first;
    public final Object second;

    public Pair2(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Because the check uses instanceof, a subclass instance equals a Pair2 whose elements
        // match.
        if (!(other instanceof Pair2)) {
            return false;
        }
        Pair2 pair = (Pair2) other;
        if (!EqualityUtils.areEqual(this.first, pair.first)) {
            return false;
        }
        if (!EqualityUtils.areEqual(this.second, pair.second)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Object firstValue = this.first;
        // Null elements hash as 0; for example, a first hash of 2 and a second hash of 5 give
        // 2*31+5 = 67.
        int result = (firstValue == null ? 0 : firstValue.hashCode()) * 31;
        Object secondValue = this.second;
        return result + (secondValue != null ? secondValue.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Prints as (first, second), with a null element shown as null.
        return "(" + this.first + ", " + this.second + ")";
    }
}
