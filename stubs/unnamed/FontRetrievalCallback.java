// Stand-in for material-components' TextAppearanceFontCallback as the library copies name it (library
// code, not rebuilt): the served class under the copies' name.
package unnamed;

import com.google.android.material.resources.TextAppearanceFontCallback;

public abstract class FontRetrievalCallback extends TextAppearanceFontCallback {
}
