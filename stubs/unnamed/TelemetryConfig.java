// Stand-in for play-services' internal telemetry logging options (library code, not rebuilt): only the members the
// library copies in unnamed use. No Play services connection is made.
package unnamed;

public class TelemetryConfig {
    public String api;
}
