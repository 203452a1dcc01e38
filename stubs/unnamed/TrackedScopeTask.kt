// Stand-in for DataStore's internal write-scope block: writes the value through the codec to a scratch file
// beside the store file, then moves it over the store file.
package unnamed

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class TrackedScopeTask(
    val scope: TrackedScope,
    val value: Any?,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(p1: CoroutineScope): Any? {
        val file = scope.file
        file.absoluteFile.parentFile?.mkdirs()
        val scratch = File(file.absolutePath + ".tmp")
        FileOutputStream(scratch).use { out ->
            scope.codec.writeTo(value, out)
            out.fd.sync()
        }
        if (scratch.exists() && !scratch.renameTo(file)) {
            throw IOException("Unable to rename $scratch to $file.")
        }
        return Unit
    }
}
