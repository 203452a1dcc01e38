package unnamed

import dev.qki.browser.ui.discover.DiscoverImagePreviewActivity
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/** Fetches an article image into the share cache (ImageFileLoader case 14) and returns the file. */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
suspend fun resolveImageFile(activity: DiscoverImagePreviewActivity, url: String, completion: Any?): File =
    coroutineScope { (ImageFileLoader(activity, url, null, 14) as suspend CoroutineScope.() -> Any?).invoke(this) } as File
