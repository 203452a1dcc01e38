package unnamed;

/** An audio download that failed with this error. */
public final class ErrorResult extends ErrorBase {
    public final Throwable error;

    public ErrorResult(Throwable error) {
        this.error = error;
    }
}
