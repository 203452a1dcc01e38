/*
 * Kind 0 accepts map entries with a non-null key; every other kind accepts any non-null object
 * cast to String.
 */
package unnamed;

import java.util.Map;

public final class NonNullPredicate implements ObjectPredicate {
    public final int kind;

    public NonNullPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean apply(Object o) {
        return switch (kind) {
            case 0 -> ((Map.Entry) o).getKey() != null;
            default -> ((String) o) != null;
        };
    }
}
