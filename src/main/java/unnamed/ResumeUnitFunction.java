/*
 * Callback that takes a Throwable, ignores it, resumes the held PendingContinuation with Unit and
 * then returns Unit; a non-Throwable argument fails the cast before the resume happens.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ResumeUnitFunction implements Function1 {

    public final PendingContinuation continuation;

    public ResumeUnitFunction(PendingContinuation continuation) {
        this.continuation = continuation;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Throwable cause = (Throwable) obj;
        PendingContinuation continuation = this.continuation;
        kotlin.Unit unit = UnitResult.INSTANCE;
        continuation.resumeWith(unit);
        return unit;
    }
}
