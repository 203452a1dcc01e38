/*
 * Defines one boolean flag, keyed "measurement.edpb.service" and defaulting to false, when the
 * class loads.
 */
package unnamed;

public final class MeasurementFlags {
    public static final FlagValue edpbServiceFlag;

    static {
        edpbServiceFlag = FlagSource.factory.defineBoolean("measurement.edpb.service", false);
    }
}
