package unnamed

import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import dev.qki.browser.R
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Update check: a JSON feed (R.string.update_json_url) when one is set, else the latest release of
 * the GitHub repository in R.string.update_github_repo ("owner/name").
 */
object UpdateChecker {
    private val githubRepo = Regex("^[A-Za-z0-9_.-]+/[A-Za-z0-9_.-]+$")

    @JvmStatic
    fun getUpdateJsonUrl(context: Context): String =
        context.getString(R.string.update_json_url).trim().let { if (it.startsWith("/")) SecureDnsPresets.apiBase() + it else it }

    @JvmStatic
    fun isGithubRepo(repo: String): Boolean = githubRepo.matches(repo)

    @JvmStatic
    fun promptIfNeeded(activity: AppCompatActivity) = checkAndPrompt(activity, false)

    /**
     * Starts the check; a failure shows the error toast, a newer release the update dialog that downloads it, and a
     * [manual] check with no newer release says the installed version is the latest.
     */
    @JvmStatic
    fun checkAndPrompt(activity: AppCompatActivity, manual: Boolean) {
        val jsonUrl = getUpdateJsonUrl(activity)
        val task: Any = if (jsonUrl.isNotEmpty()) {
            BackgroundTask(activity, jsonUrl, null, 0)
        } else {
            val repo = activity.getString(R.string.update_github_repo).trim()
            if (!isGithubRepo(repo)) return
            FetchReleaseAction(activity, "https://api.github.com/repos/$repo/releases/latest", null, null)
        }
        @Suppress("UNCHECKED_CAST")
        activity.lifecycleScope.launch {
            when (val result = withContext(Dispatchers.IO, task as suspend CoroutineScope.() -> Any?)) {
                is UpdateError -> (ImageFileLoader(activity, result, null, 1) as suspend CoroutineScope.() -> Any?)(this)
                is UpdateAvailable -> AlertDialog.Builder(activity).setTitle(R.string.update_download_title)
                    .setMessage(result.info.versionName + " (" + result.info.size + ")\n" + result.info.description)
                    .setCancelable(!result.info.forceUpdate)
                    .setPositiveButton(android.R.string.ok) { _, _ -> UpdateDownloader.enqueueUpdateDownload(activity, result.info.apkUrl, result.info.versionName) }
                    .show()
                UpdateStatus.UP_TO_DATE -> if (manual) Toast.makeText(activity, R.string.update_up_to_date, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /** GET [url] and return the body; a non-2xx answer throws. */
    @JvmStatic
    fun fetchUrl(url: String, accept: String, token: String?): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.connectTimeout = 15000
        connection.readTimeout = 15000
        connection.setRequestProperty("Accept", accept)
        if (!token.isNullOrBlank()) connection.setRequestProperty("Authorization", "Bearer $token")
        try {
            val code = connection.responseCode
            if (code !in 200..299) throw java.io.IOException("HTTP $code")
            return connection.inputStream.bufferedReader().use { it.readText() }
        } finally {
            connection.disconnect()
        }
    }
}
