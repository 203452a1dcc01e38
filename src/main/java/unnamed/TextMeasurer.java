/*
 * Keeps a TextPaint with text size 10 per instance, plus a static per-thread slot, paintCache.
 */
package unnamed;

import android.text.TextPaint;

public final class TextMeasurer {
    public static final ThreadLocal paintCache = new ThreadLocal();
    public final TextPaint paint = new TextPaint();
    {
        this.paint.setTextSize(10.0F);
    }
}
