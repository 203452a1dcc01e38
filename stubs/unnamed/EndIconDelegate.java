// Stand-in for material's (package-private) EndIconDelegate as the decompiled callback sees it: only its icon button.
package unnamed;

import com.google.android.material.internal.CheckableImageButton;

public class EndIconDelegate {
    public CheckableImageButton iconButton;
}
