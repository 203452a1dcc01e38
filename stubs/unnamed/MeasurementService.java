// Stand-in for the Measurement SDK's internal measurement service (firebase-analytics, library code, not rebuilt):
// only the members the library copies in unnamed use. Telemetry records nothing.
package unnamed;

public class MeasurementService {
    public final MeasurementManager manager = new MeasurementManager();
}
