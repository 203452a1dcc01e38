package unnamed;

import com.google.android.gms.common.Feature;

/**
 * Telemetry features.
 */
public abstract class TelemetrySources {

  /** Client telemetry feature, version 1. */
  public static final Feature clientTelemetry = new Feature("CLIENT_TELEMETRY", 1L);

  /** All features declared here. */
  public static final Feature[] sources = {clientTelemetry};
}
