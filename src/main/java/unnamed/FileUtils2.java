package unnamed;

import java.io.File;
import java.nio.charset.Charset;

import kotlin.io.FilesKt;

/** kotlin.io file functions (FilesKt) under an invented name. */
public final class FileUtils2 {

    /** kotlin.io.readText(File, Charset). */
    public static String readText(File file, Charset charset) {
        return FilesKt.readText(file, charset);
    }

    /** kotlin.io.writeText(File, String, Charset). */
    public static void writeText(File file, String text, Charset charset) {
        FilesKt.writeText(file, text, charset);
    }

    /** kotlin.io.deleteRecursively(File). */
    public static boolean delete(File file) {
        return FilesKt.deleteRecursively(file);
    }
}
