package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** State of the discover feed: the loaded articles, the account filter, submissions and impressions. */
class DiscoverViewModel : ViewModel() {
    /** The WeChat account whose articles alone are listed ("account mode"); null lists all. */
    var wechatName: String? = null
    var accountName: String? = null
    val isAccountMode: Boolean get() = hasFilter()

    val state = MutableStateFlow(DiscoverUiState("", 0, emptyList<DiscoverArticle>()))
    val api = Api()

    /** The running submission. */
    var job: Job? = null
    var pollJob: Job? = null
    /** The running page load. */
    var loadJob: Job? = null

    /** Ids of the articles whose impression was reported / is being reported; [reportedKeys] is the lock of both. */
    val reportedKeys = HashSet<String>()
    val pendingKeys = HashSet<String>()

    fun hasFilter(): Boolean = wechatName != null

    /** Loads the first page ([replace]) or the page after the loaded ones; [force] shows it as a pull-to-refresh. */
    fun loadArticles(replace: Boolean, force: Boolean) {
        loadJob = viewModelScope.launch { BookLoadCoroutine(this@DiscoverViewModel, replace, force).load() }
    }

    /** Submits the article [url] for device [id] and polls its review status. */
    suspend fun search(id: String, url: String) {
        AdblockListUpdateTask().submitArticleAction(this, id, url)
    }

    suspend fun pollTask(id: String, submissionId: Long) {
        coroutineScope {
            with(DownloadStatusPoller(this@DiscoverViewModel, id, submissionId)) { pollStatus() }
        }
    }

    /** A submission ended as published, pending review or duplicate: the first page is loaded again. */
    fun finish(clearPageInfo: Boolean, resetStatsToStored: Boolean) {
        loadArticles(clearPageInfo, resetStatsToStored)
    }

    inner class Api {
        fun discover(cursor: String?): DiscoverPage = AdBlockUtils.fetchDiscoverItems(cursor, wechatName)
    }
}

/** Kotlin's `copy(...)` for the Java value class [DiscoverUiState]. */
fun DiscoverUiState.copy(
    loading: Boolean = this.loading,
    refreshing: Boolean = this.refreshing,
    items: List<*> = this.items,
    nextCursor: String = this.nextCursor,
    error: String? = this.error,
    empty: Boolean = this.empty,
    submitting: Boolean = this.submitting,
    submitMessage: String? = this.submitMessage,
): DiscoverUiState = DiscoverUiState(loading, refreshing, items, nextCursor, error, empty, submitting, submitMessage)
