/*
 * Container element with type code 161 that keeps an ordered child list; accept visits the element
 * itself before each child, in list order.
 */
package unnamed;

import java.util.ArrayList;

public final class GroupElement extends ContainerBase {
    public final ArrayList children;

    public GroupElement(final int n) {
        super(n);
        this.children = new ArrayList();
        this.type = 161;
    }

    @Override
    public final void accept(final LruMemoryCache lruMemoryCache) {
        lruMemoryCache.visit(this);
        final ArrayList children = this.children;
        // Every child must be a FixedTypeRecord, or the cast throws.
        for (int size = children.size(), i = 0; i < size; ++i) {
            ((FixedTypeRecord)children.get(i)).accept(lruMemoryCache);
        }
    }
}
