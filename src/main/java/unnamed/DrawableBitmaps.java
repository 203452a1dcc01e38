/*
 * Converts a Drawable into a Bitmap of a given config, sized by share settings and scaling
 * precision. It returns the drawable's own bitmap when that is already usable, and otherwise
 * renders the drawable onto a new canvas at the computed size.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import coil.size.Precision;
import kotlin.jvm.internal.Intrinsics;

public abstract class DrawableBitmaps {
    public static Bitmap drawableToBitmap(Drawable drawable, Bitmap.Config config, ShareSettings shareSettings, Precision precision, boolean allowInexactSize) {
        int bitmapWidth;
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap existingBitmap = bitmapDrawable.getBitmap();

            Bitmap.Config effectiveConfig;
            // A HARDWARE bitmap cannot be drawn into with a software Canvas, so a null or HARDWARE
            // request is treated as ARGB_8888.
            if (config != null && config != Bitmap.Config.HARDWARE) {
                effectiveConfig = config;
            } else {
                effectiveConfig = Bitmap.Config.ARGB_8888;
            }

            // The existing bitmap is returned only when its config already matches. It is returned
            // outright when inexact sizes are allowed, or else when the computed scale is exactly
            // 1.0.
            if (existingBitmap.getConfig() == effectiveConfig) {
                if (allowInexactSize) {
                    return existingBitmap;
                }
                int srcWidth = existingBitmap.getWidth();
                int srcHeight = existingBitmap.getHeight();

                ShareSettings defaultSettings = ShareSettings.DEFAULT;
                // DEFAULT settings mean keeping the source size, so the target equals the bitmap's
                // own dimensions. Other settings resolve their width and height against the
                // precision.
                if (Intrinsics.areEqual(shareSettings, defaultSettings)) {
                    bitmapWidth = existingBitmap.getWidth();
                } else {
                    bitmapWidth = BitmapConfigs.resolveDimension(shareSettings.width, precision);
                }

                int targetHeight;
                if (Intrinsics.areEqual(shareSettings, defaultSettings)) {
                    targetHeight = existingBitmap.getHeight();
                } else {
                    targetHeight = BitmapConfigs.resolveDimension(shareSettings.height, precision);
                }

                if (ScaleCalculator.computeScale(srcWidth, srcHeight, bitmapWidth, targetHeight, precision) == 1.0d) {
                    return existingBitmap;
                }
            }
        }

        // mutate() keeps the bound changes below from affecting other drawables that share the
        // same constant state.
        Drawable mutatedDrawable = drawable.mutate();
        int assetWidth;
        Bitmap widthSource = mutatedDrawable instanceof BitmapDrawable ? ((BitmapDrawable) mutatedDrawable).getBitmap() : null;
        if (widthSource != null) {
            assetWidth = widthSource.getWidth();
        } else {
            assetWidth = mutatedDrawable.getIntrinsicWidth();
        }
        // Drawables without an intrinsic size, such as a ColorDrawable, report -1. A non-positive
        // size becomes 512 so the bitmap has a usable size.
        if (assetWidth <= 0) {
            assetWidth = 512;
        }

        int assetHeight;
        Bitmap heightSource = mutatedDrawable instanceof BitmapDrawable ? ((BitmapDrawable) mutatedDrawable).getBitmap() : null;
        if (heightSource != null) {
            assetHeight = heightSource.getHeight();
        } else {
            assetHeight = mutatedDrawable.getIntrinsicHeight();
        }
        if (assetHeight <= 0) {
            assetHeight = 512;
        }

        final ShareSettings settings = ShareSettings.DEFAULT;
        int finalWidth;
        int finalHeight;

        double scaleFactor = ScaleCalculator.computeScale(
                assetWidth,
                assetHeight,
                Intrinsics.areEqual(shareSettings, settings)
                        ? assetWidth
                        : BitmapConfigs.resolveDimension(shareSettings.width, precision),
                Intrinsics.areEqual(shareSettings, settings)
                        ? assetHeight
                        : BitmapConfigs.resolveDimension(shareSettings.height, precision),
                precision
        );

        // Both sides are scaled by the same factor to keep the aspect ratio. For example, a 200 by
        // 100 drawable with a scale of 0.5 gives a 100 by 50 bitmap.
        finalWidth = MathUtil.round(assetWidth * scaleFactor);
        finalHeight = MathUtil.round(assetHeight * scaleFactor);

        Bitmap.Config targetConfig;
        if (config == null || config == Bitmap.Config.HARDWARE) {
            targetConfig = Bitmap.Config.ARGB_8888;
        } else {
            targetConfig = config;
        }

        Bitmap scaledBitmap = Bitmap.createBitmap(finalWidth, finalHeight, targetConfig);
        // The drawable's bounds are saved before drawing and restored afterwards, so whoever else
        // displays it still sees its original layout.
        Rect originalBounds = mutatedDrawable.getBounds();
        int left = originalBounds.left;
        int top = originalBounds.top;
        int right = originalBounds.right;
        int bottom = originalBounds.bottom;

        mutatedDrawable.setBounds(0, 0, finalWidth, finalHeight);
        Canvas canvas = new Canvas(scaledBitmap);
        mutatedDrawable.draw(canvas);
        mutatedDrawable.setBounds(left, top, right, bottom);

        return scaledBitmap;
    }
}
