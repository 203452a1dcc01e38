/*
 * Value holder pairing a bitmap with an extras map, compared by both fields and printed as
 * Value(bitmap=..., extras=...).
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.Map;

/** A bitmap together with its extras. */
public final class BitmapWithExtras {
  public final Bitmap bitmap;
  public final Map<String, Object> extras;

  public BitmapWithExtras(Bitmap bitmap, Map<String, Object> extras) {
    this.bitmap = bitmap;
    this.extras = extras;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof BitmapWithExtras)) {
      return false;
    }
    BitmapWithExtras value = (BitmapWithExtras) other;
    // Equal only when the bitmaps are equal and j22.a accepts both extras maps.
    return this.bitmap.equals(value.bitmap) && j22.a(this.extras, value.extras);
  }

  @Override
  public final int hashCode() {
    // Computes 31 times the bitmap hash plus the extras hash; it throws if either field is null.
    return this.extras.hashCode() + (this.bitmap.hashCode() * 31);
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("Value(bitmap=");
    sb.append(this.bitmap);
    sb.append(", extras=");
    sb.append(this.extras);
    sb.append(')');
    return sb.toString();
  }
}
