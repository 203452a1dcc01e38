package unnamed;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * kotlin's SuspendLambda as a base for state machines written in Kotlin: the stdlib class is
 * internal to Kotlin code, so Kotlin subclasses reach it through this Java class.
 */
public abstract class CoroutineLambda extends SuspendLambda {

    public CoroutineLambda(int arity, Continuation completion) {
        super(arity, completion);
    }

    /** The value invokeSuspend receives for a failed Result (kotlin's Result.Failure). */
    public static Object failure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
