// Stand-in for the Measurement SDK's internal component base (firebase-analytics, library code, not rebuilt):
// only the members the library copies in unnamed use. Telemetry records nothing.
package unnamed;

public abstract class BaseComponent {
    public final AppMeasurementService service;

    public BaseComponent(AppMeasurementService service) {
        this.service = service;
    }
}
