// Stand-in for camera-pipe's internal Log helper: e(level, tag) tells whether that level is logged for the tag.
package unnamed

import android.util.Log

object ur6 {
    @JvmStatic
    fun e(level: Int, tag: String): Boolean = Log.isLoggable(tag, level)
}
