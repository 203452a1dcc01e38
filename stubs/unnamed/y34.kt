// Stand-in for camera-pipe's internal stream-format naming helper: b(format) names an ImageFormat value.
package unnamed

import android.graphics.ImageFormat

object y34 {
    @JvmStatic
    fun b(format: Int): String = when (format) {
        ImageFormat.JPEG -> "JPEG"
        ImageFormat.YUV_420_888 -> "YUV_420_888"
        ImageFormat.PRIVATE -> "PRIVATE"
        ImageFormat.RAW_SENSOR -> "RAW_SENSOR"
        else -> "UNKNOWN($format)"
    }
}
