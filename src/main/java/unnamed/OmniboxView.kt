package unnamed

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The address bar of the browser window; [expanded] is set while the home search box is edited. */
class OmniboxView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    var expanded: Boolean = false
}
