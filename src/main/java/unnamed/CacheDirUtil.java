/*
 * Gives Java callers static entry points to four kotlin.io File extensions, each passing its
 * arguments straight through.
 */
package unnamed;

import java.io.File;
import java.nio.charset.Charset;

import kotlin.io.FilesKt;

/** kotlin.io file helpers (readText, writeText, extension, deleteRecursively) under an invented name. */
public final class CacheDirUtil {

    /**
     * Reads the whole file into memory in the given charset.
     */
    public static String readText(File file, Charset charset) {
        return FilesKt.readText(file, charset);
    }

    public static void writeText(File file, String text, Charset charset) {
        FilesKt.writeText(file, text, charset);
    }

    public static String getExtension(File file) {
        return FilesKt.getExtension(file);
    }

    /**
     * False means some part could not be deleted, and the parts already removed stay removed.
     */
    public static boolean deleteRecursively(File file) {
        return FilesKt.deleteRecursively(file);
    }
}
