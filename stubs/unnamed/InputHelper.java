// Stand-in for a library helper bound to an EditText (or created from a flags value): no members are called.
package unnamed;

import android.widget.EditText;

public class InputHelper {
    public final EditText editText;
    public final int flags;

    public InputHelper(EditText editText) {
        this.editText = editText;
        this.flags = 0;
    }

    public InputHelper(int flags) {
        this.editText = null;
        this.flags = flags;
    }
}
