package unnamed

import android.content.Context
import android.content.Intent
import dev.qki.browser.ui.EditHomeSiteActivity

/** Intents that open the home-site editor. */
object EditHomeSiteIntents {
    /** Edits the home copy [site] of a catalog site. */
    @JvmStatic
    fun create(context: Context, site: SiteEntry2): Intent =
        Intent(context, EditHomeSiteActivity::class.java)
            .putExtra(EditHomeSiteActivity.EXTRA_MODE, "edit")
            .putExtra(EditHomeSiteActivity.EXTRA_KEY, site.name)
            .putExtra(EditHomeSiteActivity.EXTRA_SITE_ID, site.id ?: 0L)
            .putExtra(EditHomeSiteActivity.EXTRA_TITLE, site.title)
            .putExtra(EditHomeSiteActivity.EXTRA_URL, site.url)
}
