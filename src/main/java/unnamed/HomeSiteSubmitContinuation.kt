/*
 * Sends a home-site entry to a catalog API and runs the edit screen's submit flow. postHomeSite
 * posts a JSON body with the install id and returns the parsed site id. submit picks update or
 * create by mode, closes the screen with RESULT_OK on success, toasts on failure, and re-enables
 * the button either way.
 */
package unnamed

import android.app.Activity
import android.widget.Toast
import dev.qki.browser.R
import dev.qki.browser.ui.EditHomeSiteActivity
import org.json.JSONObject

internal suspend fun EditHomeSiteActivity.postHomeSite(
    title: String,
    rawUrl: String,
): String {
    val effectiveDeviceId = settingsRepo.fetchInstallId()
    AnalyticsHolder.INSTANCE.restorePreferredBase(applicationContext)
    // Each field passes through truncateByUtf8 with its own limit: 512 for title, 2048 for url and
    // 128 for device id.
    val payload = JSONObject()
        .put("title", truncateByUtf8(512, title))
        .put("url", truncateByUtf8(2048, rawUrl))
        .put("device_id", truncateByUtf8(128, effectiveDeviceId))
    val response = AnalyticsHolder.INSTANCE.requestCatalog(
        this,
        "POST",
        "/api/v1/sites",
        payload.toString().toByteArray(Charsets.UTF_8),
    )
    // A null parse result becomes an ApiException rather than an empty id being returned.
    return AnalyticsHolder.parseSiteId(response)
        ?: throw ApiException("响应缺少站点 id")
}

internal suspend fun EditHomeSiteActivity.submit(title: String, rawUrl: String) {
    try {
        // Any mode other than "edit", null included, takes the create path.
        if (mode == "edit") {
            updateSite(title, rawUrl)
        } else {
            createSite(title, rawUrl)
        }
        setResult(Activity.RESULT_OK)
        finish()
    } catch (error: ApiException) {
        Toast.makeText(this, error.message, Toast.LENGTH_SHORT).show()
    } catch (error: Exception) {
        Toast.makeText(
            this,
            error.message ?: getString(R.string.more_sites_submit_failed),
            Toast.LENGTH_SHORT,
        ).show()
    } finally {
        // Runs after success and failure alike, so a failed attempt leaves the form ready for
        // another submit.
        isSubmitting = false
        binding.submitButton.isEnabled = true
    }
}
