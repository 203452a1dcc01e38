/*
 * Holds the suspended state of TransformFlowCollector.emit so it can resume: the resume result, a
 * label word, a collector and a step counter.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation2 extends ContinuationImpl {
    public Object PlaceholderAnchorPartsCoder;
    public int label;
    public FlowCollector PlaceholderAnchorPartsCollector;
    public int step;
    public final TransformFlowCollector CharMatcher;

    public EmitContinuation2(TransformFlowCollector transformFlowWrapper, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.CharMatcher = transformFlowWrapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.PlaceholderAnchorPartsCoder = obj;
        // Setting the sign bit in label marks this as a resumption. emit is then re-entered with
        // this same continuation instead of a new one.
        this.label |= Integer.MIN_VALUE;
        return this.CharMatcher.emit(null, this);
    }
}
