// Stand-in for a Measurement SDK boolean-flag group (firebase-analytics is not served): only the members this code calls.
package unnamed;

public class BooleanFlags {
    public static final FlagValue flag = new FlagValue("measurement.boolean_flag", false);
}
