/*
 * Copies five settings values from a SettingsBuilder at construction, casting each to its wrapper
 * type; null values pass the casts, and later reassignment of builder fields doesn't reach the
 * snapshot.
 */
package unnamed;

public final class SettingsSnapshot {
   public final Long timestamp;
   public final SettingsSource source;
   public final Boolean enabled;
   public final Boolean visible;
   public final Boolean locked;

   public SettingsSnapshot(SettingsBuilder builder) {
      this.timestamp = (Long)builder.timestamp;
      this.source = (SettingsSource)builder.source;
      this.enabled = (Boolean)builder.enabled;
      this.visible = (Boolean)builder.visible;
      this.locked = (Boolean)builder.locked;
   }
}
