/*
 * Formats a mode as text; mode 3 gives OperatingMode(mode=3).
 */
package unnamed;

public abstract class OperatingModeFormatter {
    public static String describeMode(int mode) {
        StringBuilder sb = new StringBuilder();
        sb.append("OperatingMode(mode=");
        sb.append(mode);
        sb.append(')');
        return sb.toString();
    }
}
