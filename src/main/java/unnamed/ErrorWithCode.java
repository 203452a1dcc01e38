package unnamed;

/**
 * Unchecked error of the rule engine's libraries; code tells which one raised it (3 conversion,
 * 11 JSON path, 15 text output).
 */
public final class ErrorWithCode extends RuntimeException {
    public final int code;

    public ErrorWithCode(String message, int code) {
        super(message);
        this.code = code;
    }

    public ErrorWithCode(Throwable cause) {
        super(cause);
        this.code = 0;
    }

    public ErrorWithCode(Throwable cause, int code) {
        super(cause);
        this.code = code;
    }

    /** The message is the template with each "{}" replaced by the next argument. */
    public ErrorWithCode(int code, String template, Object[] args) {
        super(format(template, args));
        this.code = code;
    }

    private static String format(String template, Object[] args) {
        StringBuilder sb = new StringBuilder();
        int from = 0;
        for (Object arg : args) {
            int at = template.indexOf("{}", from);
            if (at < 0) {
                break;
            }
            sb.append(template, from, at).append(arg);
            from = at + 2;
        }
        return sb.append(template.substring(from)).toString();
    }
}
