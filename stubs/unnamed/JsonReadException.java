// Stand-in for Gson's JsonSyntaxException as the library's SQL-date adapter copy names it (library code,
// not rebuilt): a failure to read a value, with a reason code.
package unnamed;

public class JsonReadException extends RuntimeException {
    public final int code;

    public JsonReadException(String message, int code, Throwable cause) {
        super(message, cause);
        this.code = code;
    }
}
