package unnamed

/** What the companion chat screen shows. */
data class CompanionUiState(
    @JvmField val companionName: String? = null,
    @JvmField val knownDays: Int = 0,
    @JvmField val messages: List<ChatItem> = emptyList(),
    @JvmField val isSending: Boolean = false,
    @JvmField val isAiResponding: Boolean = false,
    @JvmField val loading: Boolean = false,
    @JvmField val error: String? = null,
    @JvmField val isNeedLogin: Boolean = false,
    @JvmField val inputText: String? = "",
    @JvmField val hasMore: Boolean = false,
    @JvmField val nextBeforeId: Long? = null,
    @JvmField val pendingImageId: String? = null,
    @JvmField val dailyCount: Int = 0,
) {
    /** This state with the typed draft replaced. */
    fun withInputText(text: String): CompanionUiState = copy(inputText = text)
}
