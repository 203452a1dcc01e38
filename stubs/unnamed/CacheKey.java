// Stand-in for Hutool's internal annotation cache key (library code, not rebuilt): the annotated element and the
// annotation type, equal when both are.
package unnamed;

import java.util.Objects;

public final class CacheKey {
    public final Object element;
    public final Class type;

    public CacheKey(Object element, Class type) {
        this.element = element;
        this.type = type;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof CacheKey)) {
            return false;
        }
        CacheKey key = (CacheKey) other;
        return Objects.equals(element, key.element) && Objects.equals(type, key.type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(element, type);
    }
}
