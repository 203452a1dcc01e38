package unnamed;

public final class ResumeUnitFunction implements DownloadCallback2 {

    public final PendingContinuation continuation;

    public ResumeUnitFunction(PendingContinuation continuation) {
        this.continuation = continuation;
    }

    @Override // unnamed.DownloadCallback2
    public final Object invoke(Object obj) {
        // The failure cause is ignored; the continuation always resumes normally with the unit
        // value, whatever the argument is.
        Throwable cause = (Throwable) obj;
        PendingContinuation continuation = this.continuation;
        UnitResult unit = UnitResult.INSTANCE;
        continuation.resumeWith(unit);
        return unit;
    }
}
