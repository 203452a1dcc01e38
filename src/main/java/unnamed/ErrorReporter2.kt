package unnamed

import android.util.Log

/** Failure helpers used from decompiled library code. */
object ErrorReporter2 {
    /** Logs [message] with [error]; the caller goes on. */
    @JvmStatic
    fun report(message: String, error: Throwable) {
        Log.e("ErrorReporter2", message, error)
    }

    /** Throws a RuntimeException with [message] and [cause]. */
    @JvmStatic
    fun raise(message: String, cause: Throwable?): Nothing = throw RuntimeException(message, cause)
}
