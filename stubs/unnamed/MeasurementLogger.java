// Stand-in for the Measurement SDK's internal logger (firebase-analytics, library code, not rebuilt):
// only the members the library copies in unnamed use. Telemetry records nothing.
package unnamed;

public class MeasurementLogger {
    public final Channel errorLog = new Channel();

    public static final class Channel {
        public void log(Object value, String message) {
        }
    }
}
