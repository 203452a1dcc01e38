package unnamed

import dev.qki.browser.MainActivity
import java.lang.ref.WeakReference

/** The open browser window, for screens that tell it about their events (a discover article opened). */
object MainActivityLink {
    @JvmField var activityRef: WeakReference<MainActivity>? = null

    /** An article was opened while no window was there to hear of it; the next window takes it up. */
    @JvmField var articleOpenedPending = false
}
