/*
 * Function reference to SemaphoreConstants.createSegment, shared through INSTANCE as a
 * two-argument function. Invoking it unboxes the id and builds a new SemaphoreSegment linked to
 * the previous segment.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function2;

public final class CreateSegmentReference extends FunctionReferenceImpl implements Function2 {
    public static final CreateSegmentReference INSTANCE = new CreateSegmentReference(2, SemaphoreConstants.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    public CreateSegmentReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    public final Object invoke(Object id, Object previous) {
        // The id arrives boxed, so it is cast to Number and unboxed to long; any non-Number
        // argument throws ClassCastException.
        long longValue = ((Number) id).longValue();
        SemaphoreSegment previousSegment = (SemaphoreSegment) previous;
        // Reading the constant makes sure the owner class is initialized.
        int maxSpinCycles = SemaphoreConstants.MAX_SPIN_CYCLES;
        return new SemaphoreSegment(longValue, previousSegment, 0);
    }
}
