/*
 * Flow that collects its upstream through a wrapping collector chosen by kind, built around the
 * downstream collector and transform. Kind 0 uses a FilteringCollector, kind 1 a
 * TransformFlowCollector in mode 0, and every other kind one in mode 1. collect returns
 * COROUTINE_SUSPENDED when the upstream collection suspends and Unit otherwise.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;

public final class TransformedFlow implements Flow {
    public final int kind;
    public final Flow upstream;
    public final Function2 transform;

    public TransformedFlow(Flow flow, int kind, Function2 transform) {
        this.kind = kind;
        this.upstream = flow;
        this.transform = transform;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Function2 transform = this.transform;
        Flow flow = this.upstream;
        switch (kind) {
            case 0:
                // A new BooleanRef is made on each collect call, so any state the filtering
                // collector keeps in it starts fresh for every collection.
                kotlin.jvm.internal.Ref.BooleanRef booleanField = new kotlin.jvm.internal.Ref.BooleanRef();
                return flow.collect(new FilteringCollector(booleanField, collector, transform), continuation) == coroutineSingletons ? coroutineSingletons : unit;
            case 1:
                TransformFlowCollector transformFlowCollector = new TransformFlowCollector(collector, transform, 0);
                Object collected = flow.collect(transformFlowCollector, continuation);
                if (collected == coroutineSingletons) {
                    return collected;
                }
                return unit;
            default:
                TransformFlowCollector transformFlowCollector2 = new TransformFlowCollector(collector, transform, 1);
                Object collected2 = flow.collect(transformFlowCollector2, continuation);
                if (collected2 == coroutineSingletons) {
                    return collected2;
                }
                return unit;
        }
    }
}
