// Stand-in for kotlinx atomicfu's AtomicInt (a boxed volatile int): only the members this code uses.
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class IntHolder {
    public static final AtomicIntegerFieldUpdater<IntHolder> UPDATER = AtomicIntegerFieldUpdater.newUpdater(IntHolder.class, "value");

    public volatile int value;
}
