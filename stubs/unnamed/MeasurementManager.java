// Stand-in for the Measurement SDK's internal measurement manager (firebase-analytics, library code, not rebuilt):
// only the members the library copies in unnamed use. Telemetry records nothing.
package unnamed;

public class MeasurementManager {
    public final MeasurementStore store = new MeasurementStore();

    public void ensureInitialized() {
    }

    public static void checkInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
