// Left out of the build: nothing calls run(); UrlCheck and LoadUrlSuspend are found nowhere, and which repository job kind 0 of that
// (repo, url) task did is not shown by any code (RepositoryTask only knows the bookmark delete), so its body can't be written.
package unnamed

import dev.qki.browser.MainActivity

internal object UrlLoadContinuation {
    suspend fun run(activity: MainActivity, url: String) {
        val dataRepo = activity.dataRepo
        if (UrlCheck.accepts(url)) {
            val context = dataRepo.context
            // The load only runs for URLs that UrlCheck accepts; others are ignored without any
            // error.
            DiskCheck.VARIANT_4.runWithDiskCheck(context, LoadUrlSuspend(dataRepo, url, null, 0))
        }
    }
}
