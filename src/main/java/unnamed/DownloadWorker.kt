package unnamed

import android.content.Context
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext

/** Runs one download inside its coordinator job; the job is handed on so the run can release its slot. */
class DownloadWorker(
    private val context: Context,
    private val id: Long,
    private val stopFlag: AtomicBoolean,
    private val resume: Boolean,
) {
    suspend fun run() {
        val jobRef = Ref.ObjectRef<Job>()
        jobRef.element = currentCoroutineContext()[Job]
        DownloadCoroutine.run(id, context, stopFlag, resume, jobRef)
    }
}
