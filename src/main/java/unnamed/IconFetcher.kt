/*
 * Fetches a host's favicon over https with 5-second connect and read timeouts, turning any failure
 * into null.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.net.HttpURLConnection
import java.net.URL

/** Downloads a site's icon (/favicon.ico over https); null when the site has none. */
object IconFetcher {
    @JvmStatic
    fun fetch(host: String): Bitmap? = runCatching {
        val connection = URL("https://$host/favicon.ico").openConnection() as HttpURLConnection
        connection.connectTimeout = 5000
        connection.readTimeout = 5000
        try {
            // A non-2xx status gives null; decodeStream also yields null for undecodable data.
            if (connection.responseCode !in 200..299) null
            else connection.inputStream.use { BitmapFactory.decodeStream(it) }
        } finally {
            connection.disconnect()
        }
    }.getOrNull()
}
