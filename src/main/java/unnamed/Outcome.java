/*
 * Pairs a boolean flag with an optional Throwable; shared TRUE and FALSE instances exist only when
 * FutureBase.CAPTURE_CAUSES is false, otherwise both stay null.
 */
package unnamed;

public final class Outcome{
    public static Outcome FALSE;

    public static Outcome TRUE;
    public final boolean flag;
    public final Throwable error;

    static {
        if (FutureBase.CAPTURE_CAUSES) {
        Outcome.TRUE = (Outcome.FALSE = null);
        }else {
        Outcome.FALSE = new Outcome(null, false);
        Outcome.TRUE = new Outcome(null, true);
        }
    }

    public Outcome(final Throwable error, final boolean flag) {
        this.flag = flag;
        this.error = error;
    }
}
