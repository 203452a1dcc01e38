/*
 * Copies six fields out of a Holder and casts each to its declared type. A field of the wrong type
 * throws ClassCastException, and a null field stays null.
 */
package unnamed;

public final class ParsedConfig {
   public final String title;
   public final String description;
   public final Float weight;
   public final Float threshold;
   public final Long timestamp;
   public final ConfigMode mode;

   public ParsedConfig(Holder holder) {
      this.title = (String)holder.title;
      this.description = (String)holder.description;
      this.weight = (Float)holder.weight;
      this.threshold = (Float)holder.threshold;
      this.timestamp = (Long)holder.timestamp;
      this.mode = (ConfigMode)holder.mode;
   }
}
