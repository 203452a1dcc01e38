/*
 * Runs a suspending file action and translates its IOExceptions: a RetryableIoException is
 * rethrown as it is, while any other IOException is replaced by the error FileErrorFactory builds
 * from the file and the original exception.
 */
package unnamed

import java.io.File
import java.io.IOException

object FileIoGuard {

    /**
     * Only IOException is caught here; other exceptions reach the caller unchanged.
     */
    suspend fun <T> runFileOperation(file: File, block: suspend () -> T): T = try {
        block()
    } catch (e: IOException) {
        // Anything but a RetryableIoException is rethrown wrapped together with the file
        if (e !is RetryableIoException) {
            throw if (!file.exists()) {
                FileErrorFactory.create(file, e)
            } else if (file.isFile) {
                if (file.canRead()) {
                    if (file.canWrite()) FileErrorFactory.create(file, e)
                    else FileErrorFactory.create(file, e)
                } else if (file.canWrite()) {
                    FileErrorFactory.create(file, e)
                } else {
                    FileErrorFactory.create(file, e)
                }
            } else {
                if (file.canRead()) {
                    if (file.canWrite()) FileErrorFactory.create(file, e)
                    else FileErrorFactory.create(file, e)
                } else if (file.canWrite()) {
                    FileErrorFactory.create(file, e)
                } else {
                    FileErrorFactory.create(file, e)
                }
            }
        }
        // Reached only for a RetryableIoException, since every other path above throws first.
        throw e
    }
}
