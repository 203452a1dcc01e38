// Stand-in for play-services' internal measurement client (Measurement SDK) (library code, not rebuilt): only the members the
// library copies in unnamed call.
package unnamed;

public abstract class MeasurementClient {
}
