// Stand-in for Markwon ext-tables' TableRowsScheduler attach listener: when the TextView is
// detached, its table rows drop their invalidator and the listener removes itself.
package unnamed;

import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import dev.qki.browser.R;

public final class AttachListener implements View.OnAttachStateChangeListener {
    public final TextView textView;
    public final int kind;

    public AttachListener(TextView textView, int kind) {
        this.textView = textView;
        this.kind = kind;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        CharSequence text = textView.getText();
        if (text instanceof Spanned) {
            for (TableRowSpan span : ((Spanned) text).getSpans(0, text.length(), TableRowSpan.class)) {
                span.invalidator = null;
            }
        }
        textView.removeOnAttachStateChangeListener(this);
        textView.setTag(R.id.markwon_tables_scheduler, null);
    }
}
