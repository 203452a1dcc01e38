// Stand-in for a Measurement SDK string-flag group (firebase-analytics is not served): only the members this code calls.
package unnamed;

public class StringFlags {
    public static final FlagValue flag = new FlagValue("measurement.string_flag", "");
}
