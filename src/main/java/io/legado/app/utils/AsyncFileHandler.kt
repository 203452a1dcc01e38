package io.legado.app.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.logging.FileHandler
import java.util.logging.LogRecord
import unnamed.TaskRunnable

/** A log FileHandler that writes each loggable record on a background thread, in order. */
class AsyncFileHandler(pattern: String) : FileHandler(pattern) {

    override fun publish(record: LogRecord?) {
        if (!isLoggable(record)) return
        executor.execute(TaskRunnable(this, record, 2))
    }

    private fun write(record: LogRecord?) {
        super.publish(record)
    }

    companion object {
        private val executor: ExecutorService = Executors.newSingleThreadExecutor()

        /** The queued task's body (TaskRunnable kind 2): writes the record to the file. */
        @JvmStatic
        fun a(handler: AsyncFileHandler, record: LogRecord?) {
            handler.write(record)
        }
    }
}
