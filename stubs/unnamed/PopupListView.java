// Stand-in for appcompat's DropDownListView (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

import android.content.Context;
import android.widget.ListView;

public class PopupListView extends ListView {
    public PopupListView(Context context) {
        super(context);
    }
}
