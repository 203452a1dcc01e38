/*
 * Handles a MemoryItem given to invoke by opening one of two dialogs, chosen by kind. Kind 0 opens
 * an edit dialog with the entry's text in a text field, and any other kind opens a delete
 * confirmation. In both, the positive button passes the activity and entry on to a separate
 * listener, and the negative button gets no listener. Each call returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import android.widget.EditText;
import android.widget.FrameLayout;

import dev.qki.browser.R;
import dev.qki.browser.ui.companion.CompanionMemoriesActivity;
import kotlin.Unit;

public final class CompanionMemoryDialogHandler implements Function1 {
    public final CompanionMemoriesActivity activity;
    public final int kind;

    public CompanionMemoryDialogHandler(CompanionMemoriesActivity companionMemoriesActivity, int i) {
        this.kind = i;
        this.activity = companionMemoriesActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Edit: show the memory text in an editable field.
                MemoryItem memoryEntry = (MemoryItem) obj;
                CompanionMemoriesActivity companionMemoriesActivity = this.activity;
                int i = CompanionMemoriesActivity.REQUEST_CODE;
                // Throws NullPointerException here if no entry was passed, before any view is
                // built.
                memoryEntry.getClass();
                EditText editText = new EditText(companionMemoriesActivity);
                editText.setInputType(131073);
                editText.setText(memoryEntry.content);
                CharSequence text = editText.getText();
                // Puts the cursor after the last character; a null text gives position 0.
                editText.setSelection(text != null ? text.length() : 0);
                float f = companionMemoriesActivity.getResources().getDisplayMetrics().density;
                // Converts 20 density-independent units to pixels: at density 2.0 this is 40,
                // giving 40 px on each side and 20 px on top.
                int i2 = (int) (20.0f * f);
                FrameLayout frameLayout = new FrameLayout(companionMemoriesActivity);
                frameLayout.setPadding(i2, i2 / 2, i2, 0);
                frameLayout.addView(editText, new FrameLayout.LayoutParams(-1, -2));
                CacheKeyHelper alertDialogBuilder = new CacheKeyHelper(companionMemoriesActivity);
                alertDialogBuilder.setTitle(R.string.companion_memory_edit_title);
                ((AlertParams) alertDialogBuilder.params).view = frameLayout;
                alertDialogBuilder.setNegativeButton(R.string.companion_cancel, null);
                // The listener gets the field itself, not a copy of its current text, along with
                // the activity, the entry and 0 as its kind.
                alertDialogBuilder.setPositiveButton(R.string.companion_ok, new EditConfirmListener(editText, companionMemoriesActivity, memoryEntry, 0));
                alertDialogBuilder.show();
                return Unit.INSTANCE;
            default:
                // Delete: ask for confirmation first.
                MemoryItem memoryEntry2 = (MemoryItem) obj;
                CompanionMemoriesActivity companionMemoriesActivity2 = this.activity;
                int i3 = CompanionMemoriesActivity.REQUEST_CODE;
                memoryEntry2.getClass();
                CacheKeyHelper alertDialogBuilder2 = new CacheKeyHelper(companionMemoriesActivity2);
                alertDialogBuilder2.setMessage(R.string.companion_memory_delete_confirm);
                alertDialogBuilder2.setNegativeButton(R.string.companion_cancel, null);
                // The same listener type is used here with kind 1.
                alertDialogBuilder2.setPositiveButton(R.string.companion_memory_delete, new ActionClickListener(companionMemoriesActivity2, memoryEntry2, 1));
                alertDialogBuilder2.show();
                return Unit.INSTANCE;
        }
    }
}
