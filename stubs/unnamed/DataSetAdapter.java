// Stand-in for cursoradapter's CursorAdapter (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

import android.widget.BaseAdapter;

public abstract class DataSetAdapter extends BaseAdapter {
    public boolean dataValid;
}
