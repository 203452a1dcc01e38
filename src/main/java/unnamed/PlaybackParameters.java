/*
 * An immutable pair of playback speed and pitch, both required to be positive, with DEFAULT at 1.0
 * for each. Equality and hashing use the exact float values. speedMillis holds speed times 1000,
 * rounded.
 */
package unnamed;

import java.util.Locale;

public final class PlaybackParameters {
   public static final PlaybackParameters DEFAULT = new PlaybackParameters(1.0F, 1.0F);
   public static final String KEY_PITCH;
   public static final String KEY_SPEED;
   public final float pitch;
   public final float speed;
   public final int speedMillis;

   static {
      String info = AudioConstants.INFO;
      // The keys are 0 and 1 written in base 36, that is "0" and "1".
      KEY_SPEED = Integer.toString(0, 36);
      KEY_PITCH = Integer.toString(1, 36);
   }

   public PlaybackParameters(float speed, float pitch) {
      int pitchValid = 0;
      boolean speedValid;
      if (speed > 0.0F) {
         speedValid = true;
      } else {
         speedValid = false;
      }

      // speedValid is false for a zero, negative or NaN speed, since NaN > 0 is false, and it is
      // passed to checkArgument. Pitch gets the same test below.
      CheckUtils.checkArgument(speedValid);
      if (pitch > 0.0F) {
         pitchValid = 1;
      }

      CheckUtils.checkArgument(pitchValid != 0);
      this.speed = speed;
      this.pitch = pitch;
      // For example, speed 1.5 gives 1500, and 0.0005 gives 1 because Math.round rounds 0.5 up.
      this.speedMillis = Math.round(speed * 1000.0F);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other == null || PlaybackParameters.class != other.getClass()) {
         return false;
      } else {
         PlaybackParameters parameters = (PlaybackParameters)other;
         if (this.speed == parameters.speed && this.pitch == parameters.pitch) {
            return true;
         } else {
            return false;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Raw bits agree with float equality except for 0.0 against -0.0 and for NaN, and neither
      // case can occur because both values are positive.
      return (527 + Float.floatToRawIntBits(this.speed)) * 31 + Float.floatToRawIntBits(this.pitch);
   }

   @Override
   public final String toString() {
      Object[] args = new Object[]{this.speed, this.pitch};
      String info = AudioConstants.INFO;
      // Locale.US keeps the decimal separator a dot whatever the device locale. Each value prints
      // with two decimals.
      return String.format(Locale.US, "PlaybackParameters(speed=%.2f, pitch=%.2f)", args);
   }
}
