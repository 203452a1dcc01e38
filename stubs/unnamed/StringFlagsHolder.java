// Stand-in for a Measurement SDK flag-group supplier (firebase-analytics is not served): only the members this code calls.
package unnamed;

public final class StringFlagsHolder {
    public static final StringFlagsHolder INSTANCE = new StringFlagsHolder();
    public final InstanceSupplier provider = new InstanceSupplier(new StringFlags());
}
