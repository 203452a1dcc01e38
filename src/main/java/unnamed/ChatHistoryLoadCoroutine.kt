package unnamed

import dev.qki.browser.ui.ai.ChatGptHistoryActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ChatGptHistoryActivity.ChatHistoryLoadCoroutine(chatId: Long) {
    // The delete runs on the IO dispatcher and is wrapped by CacheHelper's disk check.
    withContext(Dispatchers.IO) {
        val repo = historyRepo
        CacheHelper.VARIANT_4.runWithDiskCheck(repo.context) { repo.deleteChat(chatId) }
    }
    // Runs only after the IO delete completes, back on the caller's dispatcher.
    refreshHistory()
}
