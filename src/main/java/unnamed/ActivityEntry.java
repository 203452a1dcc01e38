package unnamed;

/** The install channel read from the APK; label is the channel name. */
public final class ActivityEntry {
   public final String label;

   public ActivityEntry(String label) {
      this.label = label;
   }
}
