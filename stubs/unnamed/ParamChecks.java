// Stand-in for jsoup's internal Validate (library code, not rebuilt): only the members the library copies
// call.
package unnamed;

public final class ParamChecks {
    public static void notNull(Object value) {
        if (value == null) {
            throw new IllegalArgumentException("Object must not be null");
        }
    }

    public static void notEmpty(String value) {
        if (value == null || value.length() == 0) {
            throw new IllegalArgumentException("String must not be empty");
        }
    }

    public static void notEmptyParam(String value, String param) {
        if (value == null || value.length() == 0) {
            throw new IllegalArgumentException("The '" + param + "' parameter must not be empty.");
        }
    }
}
