/*
 * Wires table support into a markup renderer: it adds a table parser extension and span factories
 * for table block, body, row, head and cell nodes, all sharing one visitor state. After text is
 * set on a TextView, the row spans found in it get a shared invalidator and the view gets one
 * attach listener; clearing spans removes that invalidator again, and reset returns the shared
 * state to its start values.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import dev.qki.browser.R;

import java.util.Collections;

public final class TablePlugin extends BasePlugin {
    /**
     * Shared by the body, row, head and cell span factories, so reset affects all of them at once.
     */
    public final TableVisitorState tableState;

    public TablePlugin(TableStyle tableStyle) {
        super();
        this.tableState = new TableVisitorState(tableStyle);
    }

    @Override
    public final void attachScheduler(TextView textView) {
        Object[] objectArray;
        CharSequence charSequence = textView.getText();
        boolean bl2 = TextUtils.isEmpty(charSequence);
        if (!bl2 && charSequence instanceof Spanned) {
            objectArray = ((Spanned) charSequence).getSpans(0, charSequence.length(), TableRowSpan.class);
        } else {
            objectArray = null;
        }
        // Nothing is attached when the text is empty, not Spanned, or holds no row spans.
        if (objectArray != null && objectArray.length > 0) {
            // The view tag records that a listener was already added, so setting text again does
            // not stack duplicate listeners.
            if (textView.getTag(R.id.markwon_tables_scheduler) == null) {
                AttachListener listener = new AttachListener(textView, 5);
                textView.addOnAttachStateChangeListener(listener);
                textView.setTag(R.id.markwon_tables_scheduler, listener);
            }
            // A new invalidator is made on every call and shared by all row spans of this text.
            TableInvalidator invalidator = new TableInvalidator(textView);
            int n = objectArray.length;
            for (int i = 0; i < n; ++i) {
                ((TableRowSpan) objectArray[i]).invalidator = invalidator;
            }
        }
    }

    @Override
    public final void reset() {
        TableVisitorState tr2 = this.tableState;
        tr2.target = null;
        tr2.active = false;
        tr2.state = 0;
    }

    @Override
    public final void clearSpans(TextView textView, SpannableStringBuilder spannableStringBuilder) {
        Object[] objectArray;
        CharSequence charSequence = textView.getText();
        boolean bl2 = TextUtils.isEmpty(charSequence);
        if (!bl2 && charSequence instanceof Spanned) {
            objectArray = ((Spanned) charSequence).getSpans(0, charSequence.length(), TableRowSpan.class);
        } else {
            objectArray = null;
        }
        if (objectArray != null && objectArray.length > 0) {
            int n = objectArray.length;
            for (int i = 0; i < n; ++i) {
                ((TableRowSpan) objectArray[i]).invalidator = null;
            }
        }
    }

    @Override
    public final void configureParser(ParserBuilder builder) {
        builder.addExtensions(Collections.singleton(new ParserExtension(1)));
    }

    @Override
    public final void configureSpansFactory(SpanConfigBuilder builder) {
        builder.setSpans(TableBlockNode.class, new SpanProvider(16));
        TableVisitorState tr2 = this.tableState;
        builder.setSpans(TableBodyNode.class, new TableSpanFactory(tr2, 3));
        builder.setSpans(TableRowNode.class, new TableSpanFactory(tr2, 2));
        builder.setSpans(TableHeadNode.class, new TableSpanFactory(tr2, 1));
        builder.setSpans(TableCellNode.class, new TableSpanFactory(tr2, 0));
    }
}
