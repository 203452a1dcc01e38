/*
 * Holds two same-length arrays sized by the constructor argument, one of plain values and one of
 * ThreadContextElement entries, together with a coroutine context; index starts at zero.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ArgSlots {
    public final Object[] values;
    public final kotlinx.coroutines.ThreadContextElement[] slots;
    public final CoroutineContext scope;
    public int index;

    public ArgSlots(int i, CoroutineContext continuation3) {
        this.scope = continuation3;
        this.values = new Object[i];
        this.slots = new kotlinx.coroutines.ThreadContextElement[i];
    }
}
