package unnamed;

/**
 * Telemetry features.
 */
public abstract class TelemetrySources {

  /** Client telemetry feature, version 1. */
  public static final ApiFeature clientTelemetry = new ApiFeature("CLIENT_TELEMETRY", 1L);

  /** All features declared here. */
  public static final ApiFeature[] sources = {clientTelemetry};
}
