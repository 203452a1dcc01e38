// Stand-in for kotlinx.coroutines' internal ReadonlyStateFlow (what asStateFlow() returns): a read-only view of a StateFlow.
package unnamed;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

public final class ReaderStateHolder<T> implements StateFlow<T> {
    public final StateFlow<T> flow;

    public ReaderStateHolder(StateFlow<T> flow) {
        this.flow = flow;
    }

    @Override
    public T getValue() {
        return flow.getValue();
    }

    @Override
    public List<T> getReplayCache() {
        return flow.getReplayCache();
    }

    /** Raw parameters: this one method implements both Flow.collect and SharedFlow.collect. */
    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public Object collect(FlowCollector collector, Continuation continuation) {
        return flow.collect(collector, continuation);
    }
}
