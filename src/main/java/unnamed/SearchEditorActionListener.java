/*
 * Editor listener for a search field that, on the IME Go action or an Enter key-down event, passes
 * the field's current text to MainActivity.onSearchSubmit and consumes the event.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import dev.qki.browser.MainActivity;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final MainActivity mainActivity;
    public final EditText input;

    public SearchEditorActionListener(EditText input, MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        this.input = input;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        int marker = MainActivity.classMarker;
        MainActivity mainActivity = this.mainActivity;
        // IME actions arrive with a null event, so other actions such as Search or Done, and Enter
        // key-up, return false and are left to default handling.
        boolean enter = (actionId == EditorInfo.IME_ACTION_GO) || (event != null
                && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN);
        if (enter) {
            String query = input.getText().toString();
            mainActivity.onSearchSubmit(query);
            return true;
        }
        return false;
    }
}
