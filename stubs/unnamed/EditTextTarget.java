// Stand-in for appcompat's AppCompatEditText as a content receiver (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

import android.content.Context;
import android.widget.EditText;

public class EditTextTarget extends EditText {
    public EditTextTarget(Context context) {
        super(context);
    }
}
