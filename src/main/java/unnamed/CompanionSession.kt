package unnamed

import android.app.Application
import android.content.Context
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import org.json.JSONObject

/** The companion chat screen's view model: its state, the stored login and what the profile already names. */
class CompanionSession(application: Application) : BaseViewModel(application) {
    val context: Context = application
    val settingsRepository = SettingsRepository(application)
    val state = MutableStateFlow(CompanionUiState(loading = true))

    /** The profile has a nickname for the user. */
    @JvmField var hasExtraText = false

    /** The profile has a nickname for the companion. */
    @JvmField var hasMainText = false

    /** Suggestions to name the companion or the user, shown as a dialog by the chat screen. */
    val suggestEvents = MutableSharedFlow<SuggestEvent>(extraBufferCapacity = 4)

    /** Held while one turn is being sent and revealed. */
    val mutex = Mutex()

    /** The id of the turn being sent; kept after a failed send so the retry reuses it. */
    var sessionId: String? = null

    /** The image attached to the next message. */
    var pendingImage: PendingImage? = null
    var turnCount = 0
    var firstMessageSent = false
    var firstBotReplied = false
    private var sendJob: Job? = null

    suspend fun loadAccessToken(): String = settingsRepository.getSettingsSnapshot()

    suspend fun loadUserId(): String = settingsRepository.fetchInstallId()

    suspend fun clearLogin() = settingsRepository.resetSettings()

    /** The chat row for a message the API returned; imageId is the local copy of an attached image. */
    fun buildMessage(message: ChatMessage2, imageId: String?): ChatItem =
        ChatItem(message.id, message.senderType, message.contentType, message.content, imageId)

    /** Extras of a turn: the server suggests naming the companion or the user while the profile has no such name. */
    fun handleExtras(extras: JSONObject?) {
        if (extras == null) return
        if (extras.optBoolean("suggest_bot_nickname") && !hasMainText) suggestEvents.tryEmit(SuggestBotEvent)
        if (extras.optBoolean("suggest_user_nickname") && !hasExtraText) suggestEvents.tryEmit(SuggestUserEvent)
    }

    fun send(text: String) {
        sendJob = viewModelScope.launch { CompanionChatSender(this@CompanionSession, text, pendingImage).send() }
    }

    fun attach(image: PendingImage) {
        pendingImage = image
        state.update { it.copy(pendingImageId = image.path) }
    }

    /** Loads the companion, its messages and profile again. */
    fun refresh() {
        Coroutines.launch(viewModelScope, null, null, CoroutineTask2(this, null, 0), 3)
    }

    /** Stops the turn being sent. */
    fun onCancel(unused: Any?) {
        sendJob?.cancel()
        state.update { it.copy(isSending = false, isAiResponding = false) }
    }

    /** Drops the attached image. */
    fun onConfirm(unused: Any?) {
        pendingImage = null
        state.update { it.copy(pendingImageId = null) }
    }
}
