package unnamed

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URI
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject

/**
 * HTTP to the app's backend for the AI chat: bases from [SecureDnsPresets], tried in order (a 4xx
 * answer ends the search with the server's text), the access token as `Authorization: Bearer`.
 */
object ChatApiClient {
    /** The connection of the reply being streamed, so it can be closed to stop it. */
    @JvmField
    val currentRequest = AtomicReference<HttpURLConnection?>(null)

    /**
     * Starts a chat reply on its own thread and returns at once; the events reach [handler] on
     * that thread, a failure as a [ChatError].
     */
    @JvmStatic
    fun sendChat(
        token: String,
        model: String,
        history: List<*>,
        sessionId: String,
        agentSlug: String?,
        conversationKey: String?,
        image: String?,
        prompt: String,
        handler: (ChatEvent) -> Unit,
    ) {
        thread(name = "chatgpt-reply") {
            try {
                runBlocking { stream(token, model, history, sessionId, agentSlug, conversationKey, image, prompt) { handler(it) } }
            } catch (e: Exception) {
                handler(ChatError(e.message ?: e.toString()))
            }
        }
    }

    /** POSTs the turn to /api/v1/ai/chat and hands on each event line (meta, delta, error, done). */
    suspend fun stream(
        token: String,
        model: String,
        history: List<*>,
        sessionId: String,
        agentSlug: String?,
        conversationKey: String?,
        image: String?,
        prompt: String,
        handler: suspend (ChatEvent) -> Unit,
    ) {
        val messages = JSONArray()
        for (item in history) {
            if (item is HistoryItem) messages.put(JSONObject().put("role", item.role).put("content", item.content))
        }
        val body = JSONObject()
            .put("model", model)
            .put("session_id", sessionId)
            .put("messages", messages)
            .put("prompt", prompt)
        if (!conversationKey.isNullOrBlank()) body.put("conversation_key", conversationKey)
        if (!agentSlug.isNullOrBlank()) body.put("agent_slug", agentSlug)
        if (image != null) body.put("image", image)
        readEvents(open("POST", "/api/v1/ai/chat", body, token), handler)
    }

    /** POSTs [body] to [path] and hands on each event line of the answer as [stream] does; returns at the end. */
    @JvmStatic
    fun postJson(path: String, body: JSONObject, token: String, handler: (ChatEvent) -> Unit) {
        runBlocking { readEvents(open("POST", path, body, token)) { handler(it) } }
    }

    /** Reads the event lines (meta, delta, error, done) of an open answer; [currentRequest] while it lasts. */
    private suspend fun readEvents(connection: HttpURLConnection, handler: suspend (ChatEvent) -> Unit) {
        currentRequest.set(connection)
        try {
            connection.inputStream.bufferedReader(Charsets.UTF_8).useLines { lines ->
                for (line in lines) {
                    if (line.isBlank()) continue
                    val json = JSONObject(line)
                    val event: ChatEvent = when (json.optString("type")) {
                        "meta" -> ChatMeta(json.optString("unit_price"), json.optString("credits"), json.optString("model_label"), json.optString("model_id"))
                        "delta" -> ChatDelta(json.optString("text"))
                        "error" -> ChatError(json.optString("message"))
                        "done" -> ChatDone(json.optString("credits"))
                        else -> continue
                    }
                    handler(event)
                }
            }
        } finally {
            currentRequest.compareAndSet(connection, null)
            connection.disconnect()
        }
    }

    /** Opens the request on the first base that answers 2xx. */
    fun open(method: String, path: String, body: JSONObject?, token: String): HttpURLConnection {
        var last: Exception = IOException("no backend")
        for (base in SecureDnsPresets.loadDefaultZones()) {
            val connection = URI.create(base.trimEnd('/') + path).toURL().openConnection() as HttpURLConnection
            try {
                connection.connectTimeout = 8000
                connection.readTimeout = 15000
                connection.requestMethod = method
                connection.setRequestProperty("Accept", "application/json")
                connection.setRequestProperty("Authorization", "Bearer $token")
                if (body != null) {
                    val bytes = body.toString().toByteArray(Charsets.UTF_8)
                    connection.doOutput = true
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                    connection.setFixedLengthStreamingMode(bytes.size)
                    connection.outputStream.use { it.write(bytes) }
                }
                val code = connection.responseCode
                if (code in 200..299) return connection
                val text = connection.errorStream?.bufferedReader(Charsets.UTF_8)?.use { it.readText() }.orEmpty()
                val message = runCatching { JSONObject(text).optString("error") }.getOrNull().orEmpty().ifBlank { "HTTP $code" }
                connection.disconnect()
                if (code in 400..499) throw ChatApiException(message, code)
                last = ChatApiException(message, code)
            } catch (e: ChatApiException) {
                if (e.status in 400..499) throw e
                last = e
            } catch (e: IOException) {
                connection.disconnect()
                last = e
            }
        }
        throw last
    }

    /** The body of an envelope answer; a blank body or `ok: false` is an error. */
    fun readBody(connection: HttpURLConnection): String {
        try {
            val text = connection.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
            if (text.isBlank()) throw ChatApiException("HTTP ${connection.responseCode} 空响应")
            val json = JSONObject(text)
            if (!json.optBoolean("ok", true)) throw ChatApiException(json.optString("error", "HTTP ${connection.responseCode}"))
            return text
        } finally {
            connection.disconnect()
        }
    }
}
