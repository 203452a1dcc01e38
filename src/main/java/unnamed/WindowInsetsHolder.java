/*
 * Base window-insets implementation that holds a WindowInsetsData and returns it from
 * getCompatInsets, getInsets and getWindowInsets. Otherwise it reports no insets, no cutout or
 * rects, not consumed and not round, and its setters and view hooks do nothing. The class and its
 * methods are not final, so subclasses may replace any of these answers. equals and hashCode are
 * built on the same five overridable getters. CONSUMED is created once when the class loads, using
 * a builder chosen by SDK level.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.DisplayCutoutCompat;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class WindowInsetsHolder {
   public static final WindowInsetsData CONSUMED;
   public final WindowInsetsData insets;

   public WindowInsetsHolder(WindowInsetsData insets) {
      this.insets = insets;
   }

   public WindowInsetsData getCompatInsets() {
      return this.insets;
   }

   public WindowInsetsData getInsets() {
      return this.insets;
   }

   /**
    * Both rect queries ignore type and return an empty immutable list.
    */
   public List<Rect> getBoundingRects(int type) {
      return Collections.emptyList();
   }

   public List<Rect> getCutoutRects(int type) {
      return Collections.emptyList();
   }

   public DisplayCutoutCompat getDisplayCutout() {
      return null;
   }

   public Insets getInsetsForType(int type) {
      return Insets.NONE;
   }

   /**
    * Mandatory gesture, stable and system gesture insets all defer to getSystemWindowInsets, so a
    * subclass that overrides only that method changes all four answers.
    */
   public Insets getMandatorySystemGestureInsets() {
      return this.getSystemWindowInsets();
   }

   public Insets getMaxInsetsIme(int type) {
      // A type with bit 8 set logs an error and returns null; otherwise the result is NONE, so
      // type 9 gives null and type 1 gives NONE.
      if ((type & 8) != 0) {
         Logger2.error("Unable to query the maximum insets for IME");
         return null;
      } else {
         return Insets.NONE;
      }
   }

   public Insets getStableInsets() {
      return this.getSystemWindowInsets();
   }

   public Insets getSystemGestureInsets() {
      return this.getSystemWindowInsets();
   }

   public Insets getSystemWindowInsets() {
      return Insets.NONE;
   }

   public Insets getTappableElementInsets() {
      return Insets.NONE;
   }

   public WindowInsetsData getWindowInsets() {
      return this.insets;
   }

   @Override
   public int hashCode() {
      // Hashes the same five values that equals compares, through the getters, so equal holders
      // hash alike even when a subclass overrides them.
      return Objects.hash(this.isConsumed(), this.isRound(), this.getSystemWindowInsets(), this.getTappableElementInsets(), this.getDisplayCutout());
   }

   public void onConsumed() {
   }

   public WindowInsetsData inset(int left, int top, int right, int bottom) {
      // The four amounts are ignored and the shared CONSUMED instance is returned.
      return CONSUMED;
   }

   public boolean isConsumed() {
      return false;
   }

   public boolean isRound() {
      return false;
   }

   @Override
   public boolean equals(Object other) {
      // Equality compares reported values, not the held insets field, so two base instances
      // holding different WindowInsetsData are equal.
      if (this != other) {
         // The instanceof test admits subclasses, so a subclass instance can equal a base instance
         // with the same reported values.
         if (!(other instanceof WindowInsetsHolder)) {
            return false;
         }

         WindowInsetsHolder holder = (WindowInsetsHolder)other;
         if (this.isConsumed() != holder.isConsumed()) {
            return false;
         }

         if (this.isRound() != holder.isRound()) {
            return false;
         }

         if (!Objects.equals(this.getSystemWindowInsets(), holder.getSystemWindowInsets())) {
            return false;
         }

         if (!Objects.equals(this.getTappableElementInsets(), holder.getTappableElementInsets())) {
            return false;
         }

         if (!Objects.equals(this.getDisplayCutout(), holder.getDisplayCutout())) {
            return false;
         }
      }

      return true;
   }

   public void setBoundingRects(Rect[][] rects) {
   }

   public void setDisplayCutout(CutoutSource cutout) {
   }

   public void setInsetsArray(Insets[] insetsArray) {
   }

   public void setRoundedCorners(Rect[][] rects) {
   }

   public void setStableInsets(Insets stableInsets) {
   }

   public void setTypeVisibility(int visibility) {
   }

   public void copyWindowInsets(WindowInsetsData insets) {
   }

   public void onRootViewAttached(View view) {
   }

   public void onViewDetached(View view) {
   }

   static {
      WindowInsetsData consumed;
      // The first matching branch wins, checked from the highest level down: SDK 33 uses
      // InsetsBuilder31, and SDK 28 falls through to the plain InsetsBuilder.
      if (Build.VERSION.SDK_INT >= 36) {
         // The chain unwraps the built object through its impl layers down to the plain
         // WindowInsetsData.
         consumed = (new InsetsBuilder36()).build().impl.getCompatInsets().impl.getInsets().impl.getWindowInsets();
      } else if (Build.VERSION.SDK_INT >= 35) {
         consumed = (new InsetsBuilder35()).build().impl.getCompatInsets().impl.getInsets().impl.getWindowInsets();
      } else if (Build.VERSION.SDK_INT >= 34) {
         consumed = (new InsetsBuilder34()).build().impl.getCompatInsets().impl.getInsets().impl.getWindowInsets();
      } else if (Build.VERSION.SDK_INT >= 31) {
         consumed = (new InsetsBuilder31()).build().impl.getCompatInsets().impl.getInsets().impl.getWindowInsets();
      } else if (Build.VERSION.SDK_INT >= 30) {
         consumed = (new InsetsBuilder30()).build().impl.getCompatInsets().impl.getInsets().impl.getWindowInsets();
      } else if (Build.VERSION.SDK_INT >= 29) {
         consumed = (new InsetsBuilder29()).build().impl.getCompatInsets().impl.getInsets().impl.getWindowInsets();
      } else {
         consumed = (new InsetsBuilder()).build().impl.getCompatInsets().impl.getInsets().impl.getWindowInsets();
      }

      CONSUMED = consumed;
   }
}
