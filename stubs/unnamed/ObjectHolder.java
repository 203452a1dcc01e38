// Stand-in for kotlinx atomicfu's AtomicRef (a boxed volatile reference): only the members this code uses.
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ObjectHolder {
    public static final AtomicReferenceFieldUpdater<ObjectHolder, Object> UPDATER = AtomicReferenceFieldUpdater.newUpdater(ObjectHolder.class, Object.class, "value");

    public volatile Object value;
}
