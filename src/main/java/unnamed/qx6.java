package unnamed;

import kotlin.ResultKt;

/** Stands for kotlin.ResultKt: b is throwOnFailure. */
public final class qx6 {

    public static void b(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
