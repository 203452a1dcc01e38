// Stand-in for DataStore's file-error helper: a FileNotFoundException on a file that exists is reported again with the
// directory it lives in, keeping the first one as its cause.
package unnamed

import java.io.FileNotFoundException

object FileErrors {
    @JvmStatic
    fun wrap(parentDir: String?, e: FileNotFoundException): FileNotFoundException =
        FileNotFoundException("Unable to read the store file in $parentDir: ${e.message}").apply { initCause(e) }
}
