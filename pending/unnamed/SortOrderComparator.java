package unnamed;

import java.io.Serializable;
import java.util.Comparator;

public final class SortOrderComparator implements Comparator, Serializable {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return ((ContainerBase) obj).order - ((ContainerBase) obj2).order;
    }
}
