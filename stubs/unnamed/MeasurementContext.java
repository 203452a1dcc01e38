// Stand-in for the Measurement SDK's internal measurement context (firebase-analytics, library code, not rebuilt):
// only the members the library copies in unnamed use. Telemetry records nothing.
package unnamed;

public class MeasurementContext {
    public MeasurementLogger logger;

    public static void checkInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
