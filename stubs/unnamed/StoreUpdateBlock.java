// Stand-in for DataStore's internal update coroutine body: only the members this code calls.
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class StoreUpdateBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DataStoreState state;
    public final int kind;

    public StoreUpdateBlock(DataStoreState state, Continuation continuation, int kind) {
        super(2, continuation);
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new StoreUpdateBlock(state, completion, kind);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((StoreUpdateBlock) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        state.update();
        return Unit.INSTANCE;
    }
}
