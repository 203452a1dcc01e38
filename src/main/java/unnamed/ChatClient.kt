package unnamed

import android.util.Base64
import androidx.datastore.preferences.core.edit
import dev.qki.browser.ui.ai.ChatGptActivity
import java.io.File
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The AI chat's backend client (the app's own backend, bases from [SecureDnsPresets]; the user's
 * access token as `Authorization: Bearer`; HTTP in [ChatApiClient]). Replies run on a background job
 * and reach the screen on the main thread: stream events through [TaskRunnable] kind 20, an image result through
 * [BackgroundTask] kind 1; errors through [ChatGptActivity.showError]; the job always ends with
 * [ChatGptActivity.finishRequest].
 */
class ChatClient(private val activity: ChatGptActivity) {
    private val settings = SettingsRepository(activity.applicationContext)

    suspend fun loadAuthToken(): String = settings.getAccessToken()

    /** The key the backend files this device's chats under: the install id. */
    suspend fun loadConversationKey(): String? = settings.fetchInstallId().ifBlank { null }

    suspend fun loadSelectedModel(): String = settings.dataStore.data.first()[SettingsRepository.CHAT_SELECTION].orEmpty()

    suspend fun saveSelectedModel(id: String) {
        settings.dataStore.edit { prefs -> prefs[SettingsRepository.CHAT_SELECTION] = id }
    }

    fun fetchAccount(token: String): AccountStatus {
        val data = JSONObject(ChatApiClient.readBody(ChatApiClient.open("GET", "/api/v1/ai/account", null, token))).optJSONObject("data")
            ?: throw ChatApiException("HTTP 200 空响应")
        val models = ArrayList<ChatModel>()
        val array = data.optJSONArray("models")
        if (array != null) {
            for (i in 0 until array.length()) {
                val item = array.optJSONObject(i) ?: continue
                val id = item.optString("id")
                if (id.isNotBlank()) models.add(ChatModel(id, item.optString("name", id), item.optString("description")))
            }
        }
        return AccountStatus(
            balance = data.optString("balance"),
            unitPrice = data.optString("unit_price"),
            unitScale = data.optLong("unit_scale", 1_000_000L),
            models = models,
            visionEnabled = data.optBoolean("vision_enabled"),
            imageGenEnabled = data.optBoolean("image_gen_enabled"),
            maxTokens = data.optInt("max_tokens", 20_000),
            selectedModel = data.optString("selected_model"),
            defaultModel = data.optString("default_model"),
            enabled = data.optBoolean("enabled", true),
            disabledReason = data.optString("disabled_reason"),
        )
    }

    /** Streams the reply to [request]: one JSON event a line (meta, delta, error, done). */
    suspend fun streamReply(activity: ChatGptActivity, request: ChatRequest) = runReply(activity) {
        val job = coroutineContext[Job]
        // A cancelled job closes the connection, so a blocked read ends at once.
        val handle = job?.invokeOnCompletion { ChatApiClient.currentRequest.get()?.disconnect() }
        try {
            // The page summary posts itself; its events reach the screen through its own handler.
            if (request is ChatGptTask) {
                request.invoke()
                return@runReply
            }
            val turn = request as ChatCompletionRequest
            ChatApiClient.stream(
                activity.authToken, activity.resolvedModelId(), turn.history, activity.sessionId, activity.heroPrompt,
                turn.conversationKey, turn.image?.data, turn.prompt,
            ) { event ->
                coroutineContext.ensureActive()
                withContext(Dispatchers.Main) { TaskRunnable(activity, event, 20).run() }
            }
        } finally {
            handle?.dispose()
        }
    }

    /** Generates an image from the prompt, stores it under the cache dir and fills the last bubble. */
    suspend fun generateImage(activity: ChatGptActivity, prompt: String, key: String?) = runReply(activity) {
        val body = JSONObject()
            .put("model", activity.resolvedModelId())
            .put("session_id", activity.sessionId)
            .put("prompt", prompt)
        if (!key.isNullOrBlank()) body.put("conversation_key", key)
        val data = JSONObject(ChatApiClient.readBody(ChatApiClient.open("POST", "/api/v1/ai/image", body, activity.authToken))).optJSONObject("data")
            ?: throw ChatApiException("HTTP 200 空响应")
        coroutineContext.ensureActive()
        val encoded = data.optString("image_base64")
        var path = ""
        if (encoded.isNotBlank()) {
            val dir = File(activity.cacheDir, "chatgpt_images").apply { mkdirs() }
            val ext = if (data.optString("mime") == "image/jpeg") "jpg" else "png"
            val file = File(dir, UUID.randomUUID().toString() + "." + ext)
            file.writeBytes(Base64.decode(encoded, Base64.DEFAULT))
            path = file.absolutePath
        }
        val reply = ChatReply(data.optString("unit_price"), data.optString("credits"), data.optString("content"))
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.Main, BackgroundTask(activity, reply, path, null, 1) as suspend CoroutineScope.() -> Any?)
    }

    private suspend fun runReply(activity: ChatGptActivity, block: suspend () -> Unit) {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            coroutineContext.ensureActive()
            withContext(Dispatchers.Main) { activity.showError(e) }
        } finally {
            withContext(Dispatchers.Main + NonCancellable) { activity.finishRequest() }
        }
    }
}
