/*
 * Wraps the platform speech recognizer and text-to-speech engine behind ChatCallbacks. Recognizer
 * events switch the listening state, put partial transcripts into the input and send the final
 * one; speak reads text aloud. Both engines are built by the prepare methods and kept until
 * release destroys them, and startListening prepares the recognizer itself when needed. The
 * ttsReady flag, set from the engine's init callback, gates speak.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.speech.tts.TextToSpeech
import dev.qki.browser.R
import java.util.Locale

/** Hold-to-talk speech input (platform SpeechRecognizer) and read-aloud (TextToSpeech) of a chat screen. */
class VoiceInput(val context: Context, private val callbacks: ChatCallbacks) {
    private var recognizer: SpeechRecognizer? = null
    private var tts: TextToSpeech? = null
    private var ttsReady = false

    val isPrepared: Boolean
        get() = recognizer != null && tts != null

    fun prepareRecognizer() {
        // Does nothing when a recognizer already exists or the device offers no recognition
        // service; in the second case recognizer stays null.
        if (recognizer != null || !SpeechRecognizer.isRecognitionAvailable(context)) return
        recognizer = SpeechRecognizer.createSpeechRecognizer(context).apply {
            setRecognitionListener(object : RecognitionListener {
                override fun onReadyForSpeech(params: Bundle?) = callbacks.setListening(true)
                override fun onBeginningOfSpeech() = Unit
                override fun onRmsChanged(rmsdB: Float) = Unit
                override fun onBufferReceived(buffer: ByteArray?) = Unit
                override fun onEndOfSpeech() = Unit
                override fun onEvent(eventType: Int, params: Bundle?) = Unit

                override fun onError(error: Int) {
                    callbacks.setListening(false)
                    // No-match and client errors end listening silently; any other error code also
                    // shows the voice-unavailable toast.
                    if (error != SpeechRecognizer.ERROR_NO_MATCH && error != SpeechRecognizer.ERROR_CLIENT) {
                        callbacks.showToast(R.string.chatgpt_voice_unavailable)
                    }
                }

                // Partial transcripts only overwrite the input box; blank ones are ignored, so the
                // box keeps its last text.
                override fun onPartialResults(partialResults: Bundle?) {
                    val text = firstResult(partialResults)
                    if (text.isNotBlank()) callbacks.setInputText(text)
                }

                // The final transcript is sent as a message at once; a blank result only stops
                // listening.
                override fun onResults(results: Bundle?) {
                    callbacks.setListening(false)
                    val text = firstResult(results)
                    if (text.isNotBlank()) callbacks.sendMessage(text)
                }
            })
        }
    }

    fun prepareSpeech() {
        if (tts != null) return
        // Initialisation reports back later, so until the listener sees SUCCESS, ttsReady stays
        // false and speak shows the unavailable toast.
        tts = TextToSpeech(context) { status -> ttsReady = status == TextToSpeech.SUCCESS }
    }

    fun startListening(locale: Locale) {
        // Prepares on first use; when the device has no recognition service, recognizer is still
        // null afterwards and the toast below is shown.
        val active = recognizer ?: run {
            prepareRecognizer()
            recognizer
        }
        if (active == null) {
            callbacks.showToast(R.string.chatgpt_voice_unavailable)
            return
        }
        // Free-form model in the locale's BCP 47 tag, with partial results requested so
        // onPartialResults can fill the input while the user speaks.
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE, locale.toLanguageTag())
            .putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
        active.startListening(intent)
    }

    fun stopListening() {
        recognizer?.stopListening()
    }

    /**
     * Aborts recognition and any speech, then clears the listening state directly rather than
     * waiting for a listener callback.
     */
    fun cancel() {
        recognizer?.cancel()
        tts?.stop()
        callbacks.setListening(false)
    }

    /**
     * Frees both engines and resets all three fields, so isPrepared turns false and a later
     * prepare call builds new ones.
     */
    fun release() {
        recognizer?.destroy()
        recognizer = null
        tts?.shutdown()
        tts = null
        ttsReady = false
    }

    /** Reads the text aloud; [id] names the utterance. */
    fun speak(id: String, text: String) {
        val engine = tts
        // Blank text gets the same unavailable toast as a missing or not-yet-ready engine.
        if (engine == null || !ttsReady || text.isBlank()) {
            callbacks.showToast(R.string.chatgpt_voice_unavailable)
            return
        }
        // QUEUE_FLUSH drops whatever is still being spoken, so a new reading replaces the old one
        // instead of queueing behind it.
        engine.speak(text, TextToSpeech.QUEUE_FLUSH, null, id)
        callbacks.startSpeaking()
    }

    /**
     * Takes the top recognition hypothesis, trimmed; a missing bundle or empty list gives "",
     * which callers treat as blank.
     */
    private fun firstResult(bundle: Bundle?): String =
        bundle?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()?.trim().orEmpty()
}
