/*
 * Deletes one month of history and then refreshes the history screen. refreshHistory runs the
 * delete from refreshSettings on the IO dispatcher and calls activity.refresh after returning to
 * the caller's context.
 */
package unnamed

import dev.qki.browser.ui.HistoryActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 历史页面刷新协调器
 */
object HistoryRefreshJob {

    /**
     * 用数据仓库的 Context 执行刷新任务。
     */
    suspend fun refreshSettings(
        activity: HistoryActivity,
        month: Long,
    ) {
        val dataRepo = activity.dataRepo
        CacheHelper.VARIANT_4.runWithDiskCheck(dataRepo.context) {
            dataRepo.historyDao.delete(month)
        }
    }

    /**
     * 在IO调度器上执行刷新，完成后刷新页面。
     */
    suspend fun refreshHistory(
        activity: HistoryActivity,
        month: Long,
    ) {
        // refreshSettings does not switch dispatchers itself, so calling it directly runs the
        // delete on the caller's context.
        withContext(Dispatchers.IO) {
            refreshSettings(activity, month)
        }
        // 回到调用方的上下文后刷新界面
        activity.refresh()
    }
}
