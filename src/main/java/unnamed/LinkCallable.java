package unnamed;

import kotlin.jvm.functions.Function1;

/** Click action of an artist (kind 0) or album (kind 1) link in a track row: passes its text on. */
public final class LinkCallable implements kotlin.jvm.functions.Function0 {
    public final Function1 callback;
    public final String text;
    public final int kind;

    public LinkCallable(Function1 callback, String text, int kind) {
        this.callback = callback;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        this.callback.invoke(this.text);
        return kotlin.Unit.INSTANCE;
    }
}
