package unnamed

import android.util.Log

/** Small logging and failure helpers used from decompiled code. */
object Logger2 {
    @JvmStatic
    fun log(message: String) {
        Log.w("Logger2", message)
    }

    @JvmStatic
    fun report(message: String) {
        Log.w("Logger2", message)
    }

    @JvmStatic
    fun warn(message: String) {
        Log.w("Logger2", message)
    }

    @JvmStatic
    fun error(message: String) {
        Log.e("Logger2", message)
    }

    /** Kotlin's require(...) failing: throws IllegalArgumentException with [message]. */
    @JvmStatic
    fun fail(message: String): Nothing = throw IllegalArgumentException(message)

    /** Kotlin's checkNotNull(...)/error(...) failing: throws IllegalStateException with [message]. */
    @JvmStatic
    fun illegalState(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun noWhenBranchMatched(): Nothing = throw NoWhenBranchMatchedException()
}
