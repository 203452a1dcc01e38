package unnamed

/** A section header row of the omnibox suggestion list. */
class OmniboxHeaderItem(@JvmField val title: String)
