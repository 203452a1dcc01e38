/*
 * Opens a Discover article in the activity's built-in reader. openReader runs openArticle on the
 * IO dispatcher to report the open to the server and learn the canonical URL. It then switches the
 * activity from its list panel to its reader panel and loads that URL. Last, it tells the main
 * activity that an article was opened, or leaves a pending flag for it.
 */
package unnamed

import android.view.View
import dev.qki.browser.R
import dev.qki.browser.ui.discover.DiscoverActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class DiscoverOpenArticleAction(
    private val activity: DiscoverActivity,
    private val article: DiscoverArticle,
) {
    suspend fun openArticle(): String {
        // A blank stored token becomes null, so postJson receives no token.
        val accessToken = activity.settingsRepo.getAccessToken().takeIf { it.isNotBlank() }
        val installId = activity.settingsRepo.persistAndroidId()
        val endpoint = "/api/v1/discover/articles/${article.id}/open"
        val body = JSONObject()
            .put("client_event_id", IconResolver.newEventId())
            .put("impression_token", article.impressionToken.orEmpty())
        // install_id is added only when a valid Android ID was found and stored.
        if (installId.isNotBlank()) {
            body.put("install_id", installId)
        }
        val data = AdBlockUtils.postJson(endpoint, body, accessToken)
        // A missing or blank canonical_url in the response falls back to the article's own URL.
        return data.optString("canonical_url", "").ifBlank { article.url }
    }

    suspend fun openReader() {
        // Falls back to the article's own URL when the open request fails.
        val url = try {
            withContext(Dispatchers.IO) { openArticle() }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            article.url
        }
        activity.prepareReader()
        val title = article.title.ifBlank {
            activity.getString(R.string.discover_reader_fallback_title)
        }
        activity.readerOpen = true
        activity.backCallback.isEnabled = true
        activity.binding.discoverListPanel.visibility = View.GONE
        activity.binding.discoverReaderPanel.visibility = View.VISIBLE
        activity.binding.readerToolbar.title = title
        activity.binding.readerWebview.onResume()
        activity.articleLoading = true
        activity.binding.readerWebview.loadUrl(url)
        val mainActivity = MainActivityLink.activityRef?.get()
        // With no live main activity, the event is kept in articleOpenedPending; a main activity
        // that is in the background or closing gets nothing.
        if (mainActivity == null) {
            MainActivityLink.articleOpenedPending = true
        } else if (mainActivity.isForeground && !mainActivity.isFinishing && !mainActivity.isDestroyed) {
            mainActivity.onDiscoverArticleOpened()
        }
    }
}
