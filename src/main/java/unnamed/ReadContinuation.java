/*
 * Continuation used when ReadOwner.read suspends, saving item and state. On resume it stores
 * lastResult, sets the sign bit of resultFlags and calls read again with itself.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ReadContinuation extends ContinuationImpl {
    public Object item;
    public ReadState state;
    public Object lastResult;
    public int resultFlags;
    public final ReadOwner owner;

    public ReadContinuation(ReadOwner readOwner, Continuation continuation2) {
        super(continuation2);
        this.owner = readOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.lastResult = obj;
        this.resultFlags |= Integer.MIN_VALUE;
        return this.owner.read(this);
    }
}
