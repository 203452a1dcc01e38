/*
 * Either records the current tab as a visit or asks the launcher to pin a home-screen shortcut to
 * it: caseIndex 0 saves the visit and any other value pins. Pinning checks the URL and platform
 * support, then derives a label, a stable id and a 192-pixel icon. It builds a shortcut whose
 * intent reopens MainActivity on that URL. Each rejection and each outcome is reported by a toast.
 */
package unnamed

import android.content.Intent
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.net.Uri
import android.widget.Toast
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.graphics.drawable.IconCompat
import dev.qki.browser.MainActivity
import dev.qki.browser.R
import java.security.MessageDigest
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PinShortcutJob(
    private val activity: MainActivity,
    private val pageInfo: BrowserTab,
    private val caseIndex: Int,
) {
    suspend fun run() = when (caseIndex) {
        0 -> saveVisit()
        else -> pinShortcut()
    }

    private suspend fun saveVisit() {
        val repo = activity.dataRepo
        val url = pageInfo.url
        val title = pageInfo.title
        // If the title is blank, the visit is stored under its URL instead.
        val visitTitle = if (title.isBlank()) url else title
        repo.saveVisit(url, visitTitle)
        // The visit counter lives in UI state, so it is incremented by one on the main dispatcher
        // after the repository call returns.
        withContext(Dispatchers.Main) {
            activity.uiState.value = activity.uiState.value.copy(visitCount = activity.uiState.value.visitCount + 1)
        }
    }

    private suspend fun pinShortcut() {
        // The icon is built on the IO dispatcher before any validation, so it is created even for
        // a URL that is then rejected, and it may be null.
        val icon = withContext(Dispatchers.IO) { ToolsEngine.createLauncherIcon(pageInfo) }
        val pageUrl = pageInfo.url
        val pageTitle = pageInfo.title
        val cleanUrl = pageUrl.trim()
        // The scheme check is case-insensitive; the URL itself keeps its case.
        val lowerUrl = cleanUrl.lowercase(Locale.ROOT)
        if ((!lowerUrl.startsWith("http://") && !lowerUrl.startsWith("https://"))
            || lowerUrl.startsWith("about:")
        ) {
            Toast.makeText(activity, R.string.shortcut_invalid_url, Toast.LENGTH_SHORT).show()
            return
        }
        if (!activity.getSystemService(ShortcutManager::class.java)!!.isRequestPinShortcutSupported) {
            Toast.makeText(activity, R.string.shortcut_unsupported, Toast.LENGTH_LONG).show()
            return
        }
        var shortcutLabel = pageTitle.trim()
        if (shortcutLabel.isEmpty() || shortcutLabel.equals(cleanUrl, true)) {
            val uri = Uri.parse(cleanUrl)
            val host = uri.host
            shortcutLabel = if (host != null) {
                host.removePrefix("www.").let { if (it.isBlank()) cleanUrl else it }
            } else {
                cleanUrl
            }
        }
        // Stable shortcut id derived from the first 12 bytes of the URL's SHA-256.
        val digest = MessageDigest.getInstance("SHA-256")
        val bytes = cleanUrl.toByteArray(Charsets.UTF_8)
        val array = digest.digest(bytes)
        val list = array.take(12)
        val idBuilder = StringBuilder()
        idBuilder.append("web_")
        // Each byte becomes two lowercase hex digits, so 12 bytes give 24 characters and an id of
        // web_ plus 24 hex digits. The same trimmed URL therefore always yields the same id.
        val hashHex = list.joinToString("") { String.format("%02x", it) }
        idBuilder.append(hashHex)
        val shortcutId = idBuilder.toString()
        val builder = ShortcutInfoCompat.Builder(activity, shortcutId)
        // The label is cut to 10 characters for the short form and 25 for the long form. If
        // truncation yields a blank string, the untruncated label is used.
        var shortLabel = StringUtils.truncate(10, shortcutLabel)
        if (shortLabel.isBlank()) {
            shortLabel = shortcutLabel
        }
        builder.setShortLabel(shortLabel)
        var longLabel = StringUtils.truncate(25, shortcutLabel)
        if (longLabel.isBlank()) {
            longLabel = shortcutLabel
        }
        builder.setLongLabel(longLabel)
        // A null or recycled bitmap counts as no icon. Other sizes are scaled to 192x192. An exact
        // 192x192 bitmap is copied as immutable ARGB_8888, and the original is kept if the copy
        // returns null.
        val valid = if (icon == null || icon.isRecycled) null else icon
        val scaled = if (valid != null) {
            if (valid.width != 192 || valid.height != 192) {
                Bitmap.createScaledBitmap(valid, 192, 192, true)
            } else {
                valid.copy(Bitmap.Config.ARGB_8888, false) ?: valid
            }
        } else {
            // Without an icon, a placeholder is drawn from the label, or from the host or URL when
            // the label is blank.
            val trim = shortcutLabel.trim()
            val iconText = if (trim.isBlank()) {
                val uri = Uri.parse(cleanUrl)
                uri.host?.removePrefix("www.") ?: cleanUrl
            } else {
                trim
            }
            AdBlockUtils.createPlaceholder(192, iconText)
        }
        builder.setIcon(IconCompat.createWithBitmap(scaled))
        val openIntent = Intent(activity, MainActivity::class.java)
        openIntent.setAction("android.intent.action.VIEW")
        // The URL is passed both as the intent data and as the extra_open_url extra.
        openIntent.setData(Uri.parse(cleanUrl)).putExtra("extra_open_url", cleanUrl)
        openIntent.setFlags(335544320)
        val intents = arrayOf(openIntent)
        builder.setIntents(intents)
        // build() rejects an empty label or a missing intent.
        val pin = builder.build()
        if (activity.getSystemService(ShortcutManager::class.java)!!.requestPinShortcut(pin.toShortcutInfo(), null)) {
            Toast.makeText(activity, R.string.shortcut_pin_requested, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(activity, R.string.shortcut_pin_failed, Toast.LENGTH_SHORT).show()
        }
    }
}
