package unnamed;

import kotlin.jvm.functions.Function0;

/** A Runnable that runs a function (kind 0, the only kind in use). */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Function0 action;

    public ActionRunnable(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void run() {
        this.action.invoke();
    }
}
