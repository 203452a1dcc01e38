/*
 * A LogSite placeholder for a caller that cannot be found, with fixed class and method labels,
 * line number 0 and a null file name.
 */
package unnamed;

public final class UnknownStackTraceElement extends LogSite {
    @Override
    public final String getClassName() {
        return "<unknown class>";
    }

    @Override
    public final String getMethodName() {
        return "<unknown method>";
    }

    @Override
    public final int getLineNumber() {
        return 0;
    }

    @Override
    public final String getFileName() {
        return null;
    }
}
