package unnamed

/** A suggestion row of the omnibox suggestion list. */
class OmniboxSuggestionItem(@JvmField val data: SuggestionData)
