package unnamed

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import dev.qki.browser.R
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Update check: a JSON feed (R.string.update_json_url) when one is set, else the latest release of
 * the GitHub repository in R.string.update_github_repo ("owner/name").
 */
object UpdateChecker {
    private val githubRepo = Regex("^[A-Za-z0-9_.-]+/[A-Za-z0-9_.-]+$")

    @JvmStatic
    fun getUpdateJsonUrl(context: Context): String = context.getString(R.string.update_json_url).trim()

    @JvmStatic
    fun isGithubRepo(repo: String): Boolean = githubRepo.matches(repo)

    @JvmStatic
    fun promptIfNeeded(activity: AppCompatActivity) = checkAndPrompt(activity, false)

    /** Starts the check; the task it launches shows the update dialog. */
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
        activity.lifecycleScope.launch(block = task as suspend CoroutineScope.() -> Unit)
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
