/*
 * Reads a file through a request's reader, falling back to the reader's default value when the
 * file is missing, and runs three DAO operations on one URL in turn. Each read opens its own
 * stream and closes it through use.
 */
package unnamed

import dev.qki.browser.data.novel.NovelDatabase
import java.io.FileInputStream
import java.io.FileNotFoundException

internal object BackgroundWorkContinuation {
    suspend fun readFile(file: FileReadRequest): Any? {
        try {
            return FileInputStream(file.path).use { stream -> file.reader.readFrom(stream) }
        } catch (ex: FileNotFoundException) {
            // The file may exist by now; read it once more before falling back to the default.
            if (file.path.exists()) {
                try {
                    return FileInputStream(file.path).use { stream -> file.reader.readFrom(stream) }
                } catch (e: Exception) {
                    // A second FileNotFoundException, even though exists() was true, is rethrown
                    // wrapped with the parent directory; any other failure propagates unchanged.
                    throw if (e is FileNotFoundException) FileErrors.wrap(file.path.parent, e) else e
                }
            }
            // Reached only when the path does not exist, so an absent file yields the default
            // instead of an error.
            return file.reader.defaultValue
        }
    }

    suspend fun runUrlStatements(repo: NovelSourceRepository, url: String) {
        val db = repo.database as NovelDatabase
        // Each call is awaited before the next starts, so source, shelf and history run in that
        // order for the same URL.
        DbUtil.performSuspending(DaoOperation(url, 9), db.sourceDao().database, false, true)
        DbUtil.performSuspending(DaoOperation(url, 8), db.shelfDao().database, false, true)
        DbUtil.performSuspending(DaoOperation(url, 7), db.historyDao().database, false, true)
    }
}
