package unnamed

import android.util.Log

/** Reports a failure the caller has already handled (e.g. a chapter that is not cached): it is logged. */
object ErrorReporter {
    @JvmStatic
    fun report(message: String) {
        Log.w("ErrorReporter", message)
    }
}
