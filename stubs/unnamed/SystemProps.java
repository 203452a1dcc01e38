// Stand-in for kotlinx.coroutines' internal systemProp helper (library code, not rebuilt): only the member
// the library copies in unnamed call: an int system property, or the default when unset or not a number.
package unnamed;

public final class SystemProps {
    public static int getIntProperty(int defaultValue, int mask, String name) {
        String value = System.getProperty(name);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
