// Stand-in for Markwon ext-tables' TableRowSpan.Invalidator: redraws the TextView that shows the
// table rows by setting its text again.
package unnamed;

import android.widget.TextView;

public final class TableInvalidator implements Runnable {
    public final TextView textView;

    public TableInvalidator(TextView textView) {
        this.textView = textView;
    }

    public void invalidate() {
        textView.removeCallbacks(this);
        textView.post(this);
    }

    @Override
    public void run() {
        textView.setText(textView.getText());
    }
}
