/*
 * Holds the settings that shape text layout (paint, text direction, line break strategy and
 * hyphenation frequency), either copied from a platform PrecomputedText.Params or given directly.
 * Equality compares the paint by its individual text attributes rather than by identity, so two
 * separate paints with the same size, scale, skew, spacing, features, flags, locales and typeface
 * count as equal, while the direction heuristic must be the same instance. hashCode and toString
 * also read paint attributes.
 */
package unnamed;

import android.graphics.Paint;
import android.os.Build;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;

import java.util.Objects;

public final class TextLayoutParams {
    public final int breakStrategy;
    public final int hyphenationFrequency;
    public final TextPaint paint;
    public final TextDirectionHeuristic textDirection;

    /**
     * Copies the four values out of the platform params; the paint reference the params return is
     * stored as is.
     */
    public TextLayoutParams(PrecomputedText.Params params) {
        this.paint = params.getTextPaint();
        this.textDirection = params.getTextDirection();
        this.breakStrategy = params.getBreakStrategy();
        this.hyphenationFrequency = params.getHyphenationFrequency();
    }

    public TextLayoutParams(TextPaint textPaint, TextDirectionHeuristic textDirectionHeuristic, int n8, int n10) {
        if (Build.VERSION.SDK_INT >= 29) {
            PrecomputedText.Params params = new PrecomputedText.Params.Builder(textPaint).setBreakStrategy(n8).setHyphenationFrequency(n10).setTextDirection(textDirectionHeuristic).build();
        }
        this.paint = textPaint;
        this.textDirection = textDirectionHeuristic;
        this.breakStrategy = n8;
        this.hyphenationFrequency = n10;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof TextLayoutParams)) {
            return false;
        }
        TextLayoutParams other = (TextLayoutParams) object;
        Paint otherPaint = other.paint;
        // The cheap integer checks run first, so a mismatch returns before any paint getters are
        // called.
        if (this.breakStrategy != other.breakStrategy || this.hyphenationFrequency != other.hyphenationFrequency) {
            return false;
        }
        Paint paint = this.paint;
        // Font feature settings go through TextUtils.equals, which treats two nulls as equal, and
        // the typeface check handles null the same way by hand; locales are compared with
        // LocaleList.equals.
        if (paint.getTextSize() == otherPaint.getTextSize()
                && paint.getTextScaleX() == otherPaint.getTextScaleX()
                && paint.getTextSkewX() == otherPaint.getTextSkewX()
                && paint.getLetterSpacing() == otherPaint.getLetterSpacing()
                && TextUtils.equals(paint.getFontFeatureSettings(), otherPaint.getFontFeatureSettings())
                && paint.getFlags() == otherPaint.getFlags()
                && paint.getTextLocales().equals(otherPaint.getTextLocales())
                && (paint.getTypeface() == null ? otherPaint.getTypeface() == null
                        : paint.getTypeface().equals(otherPaint.getTypeface()))
                && this.textDirection == other.textDirection) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        TextPaint textPaint = this.paint;
        // Eleven values are boxed into an array and combined by Objects.hash; the array order is
        // part of the result, so reordering it changes every hash.
        Object[] objectArray = new Object[11];
        objectArray[0] = textPaint.getTextSize();
        objectArray[1] = textPaint.getTextScaleX();
        objectArray[2] = textPaint.getTextSkewX();
        objectArray[3] = textPaint.getLetterSpacing();
        objectArray[4] = textPaint.getFlags();
        objectArray[5] = textPaint.getTextLocales();
        objectArray[6] = textPaint.getTypeface();
        objectArray[7] = textPaint.isElegantTextHeight();
        Integer n11 = this.breakStrategy;
        Integer n12 = this.hyphenationFrequency;
        objectArray[8] = this.textDirection;
        objectArray[9] = n11;
        objectArray[10] = n12;
        return Objects.hash(objectArray);
    }

    @Override
    public final String toString() {
        TextPaint textPaint = this.paint;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("{");
        stringBuilder.append("textSize=");
        stringBuilder.append(textPaint.getTextSize());
        stringBuilder.append(", textScaleX=");
        stringBuilder.append(textPaint.getTextScaleX());
        stringBuilder.append(", textSkewX=");
        stringBuilder.append(textPaint.getTextSkewX());
        stringBuilder.append(", letterSpacing=");
        stringBuilder.append(textPaint.getLetterSpacing());
        stringBuilder.append(", elegantTextHeight=");
        stringBuilder.append(textPaint.isElegantTextHeight());
        stringBuilder.append(", textLocale=");
        stringBuilder.append(textPaint.getTextLocales());
        stringBuilder.append(", typeface=");
        stringBuilder.append(textPaint.getTypeface());
        stringBuilder.append(", variationSettings=");
        // Font variation settings appear only here; equals and hashCode do not use them.
        stringBuilder.append(textPaint.getFontVariationSettings());
        stringBuilder.append(", textDir=");
        stringBuilder.append(this.textDirection);
        stringBuilder.append(", breakStrategy=");
        stringBuilder.append(this.breakStrategy);
        stringBuilder.append(", hyphenationFrequency=");
        stringBuilder.append(this.hyphenationFrequency);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
