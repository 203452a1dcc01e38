/*
 * Reads a Reader to its end into a String in 8192-character chunks; the reader is not closed here.
 */
package unnamed;

import java.io.Reader;
import java.io.StringWriter;

public abstract class ReaderUtils {
    public static final String readText(Reader reader) {
        try {
            StringWriter stringWriter = new StringWriter();
            char[] buffer = new char[8192];
            int charsRead = reader.read(buffer);
            // read returns -1 at the end of input, which ends the loop.
            while (charsRead >= 0) {
                stringWriter.write(buffer, 0, charsRead);
                charsRead = reader.read(buffer);
            }
            return stringWriter.toString();
        } catch (Throwable thrown) {
            // Any failure, a checked IOException included, is thrown as it was, without wrapping.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
