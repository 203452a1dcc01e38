/*
 * Applies font variation settings to a TextView by deriving a Typeface from a shared Paint.
 * Derived typefaces go into a shared cache keyed by base typeface, settings and system font weight
 * adjustment. On success the typeface goes to the callback and is kept as appliedTypeface. The
 * next call compares it with the view's paint to detect outside changes.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.fonts.FontVariationAxis;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import java.util.Objects;

public final class FontVariationApplier {
    public final TextView textView;
    public final ResultCallback3 callback;

    public Typeface baseTypeface;
    public String variationSettings;
    public Typeface appliedTypeface;

    public FontVariationApplier(TextView textView, ResultCallback3 callback) {
        this.textView = textView;
        this.callback = callback;
    }

    public final boolean applyVariationSettings(String settings) {
        Typeface baseTypeface = this.baseTypeface;
        var lPaint = textView.getPaint();
        // If the paint's typeface is no longer the one last applied, it was replaced elsewhere, so
        // it becomes the base for this call.
        if (appliedTypeface != lPaint.getTypeface()) {
            Log.w(
                    "FontVarSettings",
                    "getPaint().getTypeface() changed unexpectedly. App code should not modify the result of getPaint()."
            );
            baseTypeface = lPaint.getTypeface();
        }

        var lWeightAdjustment = 0;
        // On API 31 and later the configuration's weight adjustment is used; Integer.MAX_VALUE
        // marks it undefined and maps to 0.
        if (Build.VERSION.SDK_INT >= 31) {
            lWeightAdjustment = textView.getContext().getResources().getConfiguration().fontWeightAdjustment;
            if (lWeightAdjustment == Integer.MAX_VALUE) {
                lWeightAdjustment = 0;
            }
        }
        if (lWeightAdjustment == Integer.MAX_VALUE) {
            lWeightAdjustment = 0;
        }

        var lCacheKey = new FontCacheKey(baseTypeface, settings, lWeightAdjustment);
        var lCache = FontCacheHolder.cache;
        Typeface lNewTypeface = (Typeface) lCache.get(lCacheKey);
        if (lNewTypeface == null) {
            // One Paint is created on first need and shared across all instances through
            // FontCacheHolder.
            var lPaint2 = FontCacheHolder.sharedPaint;
            if (lPaint2 == null) {
                lPaint2 = new Paint();
                FontCacheHolder.sharedPaint = lPaint2;
            }

            var lComputedSettings = settings;
            // A nonzero adjustment shifts the wght axis, clamped to [1, 1000]. With adjustment
            // 300, "'wght' 300" becomes 600 and 900 becomes 1000. Settings lacking wght gain one
            // at 400 + 300 = 700.
            if (lWeightAdjustment != 0) {
                var lAxes = TextUtils.isEmpty(settings) ?
                        new FontVariationAxis[0] :
                        FontVariationAxis.fromFontVariationSettings(settings);
                if (lAxes != null) {
                    var lHasWght = false;
                    for (var i = 0; i < lAxes.length; i++) {
                        var lAxis = lAxes[i];
                        if ("wght".equals(lAxis.getTag())) {
                            var lStyleValue = lAxis.getStyleValue() + lWeightAdjustment;
                            lAxes[i] = new FontVariationAxis(
                                    "wght",
                                    lStyleValue < 1f ? 1f : Math.min(lStyleValue, 1000f)
                            );
                            lHasWght = true;
                        }
                    }
                    if (!lHasWght) {
                        var lNew = new FontVariationAxis[lAxes.length + 1];
                        System.arraycopy(lAxes, 0, lNew, 0, lAxes.length);
                        var lBaseWeight = 400;
                        var lStyleValue = lBaseWeight + lWeightAdjustment;
                        lNew[lAxes.length] = new FontVariationAxis(
                                "wght",
                                lStyleValue < 1f ? 1f : Math.min(lStyleValue, 1000f)
                        );
                        lAxes = lNew;
                    }
                    lComputedSettings = FontVariationAxis.toFontVariationSettings(lAxes);
                }
            }

            // Paint treats equal settings as unchanged, so clearing them first makes the call
            // below derive a typeface from the newly set base.
            if (Objects.equals(lPaint2.getFontVariationSettings(), lComputedSettings)) {
                lPaint2.setFontVariationSettings(null);
            }
            lPaint2.setTypeface(baseTypeface);

            // A false return means the settings could not be applied: nothing is cached, and the
            // method returns false with its fields unchanged.
            if (lPaint2.setFontVariationSettings(lComputedSettings)) {
                lNewTypeface = lPaint2.getTypeface();
                lCache.put(lCacheKey, lNewTypeface);
            } else {
                lNewTypeface = null;
            }
        }

        if (lNewTypeface != null) {
            appliedTypeface = lNewTypeface;
            callback.accept(lNewTypeface);
            // The caller's settings string is stored, not the weight-adjusted one.
            variationSettings = settings;
            return true;
        }

        return false;
    }
}
