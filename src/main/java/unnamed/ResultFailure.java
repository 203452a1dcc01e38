/*
 * A serializable failure box holding a Throwable, equal to another box when their exceptions are
 * equal. ResultUtils turns it into kotlin's own failure before rethrowing.
 */
package unnamed;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/** Stands for kotlin.Result.Failure, the value a failed Result holds; exception is the cause. */
public final class ResultFailure implements Serializable {

    public final Throwable exception;

    public ResultFailure(Throwable exception) {
        this.exception = exception;
    }

    @Override
    public final boolean equals(Object other) {
        // Intrinsics.areEqual is a null-safe equals, so two boxes match when their exceptions are
        // equal or both null.
        return other instanceof ResultFailure && Intrinsics.areEqual(this.exception, ((ResultFailure) other).exception);
    }

    @Override
    public final int hashCode() {
        return this.exception.hashCode();
    }

    @Override
    public final String toString() {
        return "Failure(" + this.exception + ")";
    }
}
