/*
 * A value type with no fields: every instance equals every other instance of exactly this class,
 * and all share one constant hash code, as the equals and hashCode contract requires.
 */
package unnamed;

public final class StatelessValue {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (StatelessValue.class != obj.getClass()) {
            return false;
        }
        StatelessValue statelessValue = (StatelessValue) obj;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1953 - 1805394122;
    }
}
