package unnamed

/** The per-site switches the site-settings sheet saves for one host. */
class SiteSettingsUpdate(
    val host: String,
    val adBlock: Boolean,
    val javaScript: Boolean,
    val popups: Boolean,
    val textZoom: Int,
    val trusted: Boolean,
)
