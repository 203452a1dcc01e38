/*
 * Font retrieval callback whose kind picks the target: kind 0 holds a LabelView that re-applies
 * its text and relayouts once a font arrives, while any other kind holds a TextMeasureHelper whose
 * cached measurement is marked dirty and whose owning LabelDrawable, if still present, recomputes
 * its text size and redraws.
 */
package unnamed;

import android.graphics.Typeface;

public final class FontLoaderCallback extends FontRetrievalCallback {
    public final int kind;
    public final Object target;

    public FontLoaderCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    private final void onFailure(int reason) {
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        // Kind 0 ignores failure; other kinds treat it like an asynchronous success, marking the
        // helper dirty and refreshing the drawable.
        switch (this.kind) {
            case 0:
                break;
            default:
                TextMeasureHelper helper = (TextMeasureHelper) this.target;
                helper.dirty = true;
                LabelDrawable labelDrawable = (LabelDrawable) helper.ownerRef.get();
                if (labelDrawable != null) {
                    labelDrawable.onTextSizeChanged();
                    labelDrawable.invalidateSelf();
                }
                break;
        }
    }

    @Override
    public final void onFontRetrieved(Typeface typeface, boolean synchronous) {
        switch (this.kind) {
            case 0:
                LabelView labelView = (LabelView) this.target;
                LabelDrawable viewDrawable = labelView.drawable;
                // Re-setting the text picks up the drawable's label when it draws text.
                labelView.setText(viewDrawable.drawsText ? viewDrawable.label : labelView.getText());
                labelView.requestLayout();
                labelView.invalidate();
                return;
            default:
                // Synchronous results are ignored; only asynchronous ones mark the helper dirty.
                if (!synchronous) {
                    TextMeasureHelper measureHelper = (TextMeasureHelper) this.target;
                    measureHelper.dirty = true;
                    LabelDrawable ownerDrawable = (LabelDrawable) measureHelper.ownerRef.get();
                    if (ownerDrawable != null) {
                        ownerDrawable.onTextSizeChanged();
                        ownerDrawable.invalidateSelf();
                    }
                }
                return;
        }
    }
}
