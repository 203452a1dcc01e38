package unnamed

import android.util.Log
import dev.qki.browser.BrowserApp
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter

/**
 * Default uncaught-exception handler: appends the crash to filesDir/crash_logs/crash.log, then hands
 * the exception on to the handler that was installed before it.
 */
class CrashLogger(
    private val app: BrowserApp,
    private val previous: Thread.UncaughtExceptionHandler?,
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        try {
            val trace = StringWriter()
            throwable.printStackTrace(PrintWriter(trace))
            val dir = File(app.filesDir, "crash_logs")
            dir.mkdirs()
            File(dir, "crash.log").appendText("${System.currentTimeMillis()} [${thread.name}]\n$trace\n")
        } catch (e: Exception) {
            Log.e("CrashLogger", "failed to write crash log", e)
        }
        previous?.uncaughtException(thread, throwable)
    }
}
