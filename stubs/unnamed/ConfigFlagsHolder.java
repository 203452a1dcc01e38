// Stand-in for the Measurement SDK's flag-configuration supplier (firebase-analytics is not served): only the members this code calls.
package unnamed;

public final class ConfigFlagsHolder {
    public static final ConfigFlagsHolder INSTANCE = new ConfigFlagsHolder();

    public Object get() {
        return this;
    }
}
