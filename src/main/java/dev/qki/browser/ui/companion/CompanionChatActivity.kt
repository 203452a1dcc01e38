/*
 * Hosts the companion chat. One BrowserListAdapter shows the messages and receives this activity
 * as both CompanionHost and CompanionActions. Four result launchers are registered as fields, and
 * each forwards to a CompanionChatCallback with its own case number. onCreate wires the buttons,
 * creates a VoiceInput that shares the LruMemoryCache callbacks with the send button, starts a
 * block that runs while the screen is started, and asks the session to refresh; onDestroy releases
 * the voice input.
 */
package dev.qki.browser.ui.companion

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import dev.qki.browser.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import unnamed.BrowserListAdapter
import unnamed.ChatItem
import unnamed.CompanionActions
import unnamed.CompanionChatBinding
import unnamed.CompanionChatCallback
import unnamed.CompanionClickListener
import unnamed.CompanionHost
import unnamed.CompanionSession
import unnamed.ContextHolder
import unnamed.EdgeToEdgeHelper
import unnamed.ImageFileLoader
import unnamed.LruMemoryCache
import unnamed.TextChangeDispatcher
import unnamed.VoiceInput
import java.util.Locale

/** Chat with the AI companion: its messages, sending text and images, voice input and read-aloud. */
class CompanionChatActivity : ContextHolder(), CompanionHost, CompanionActions {
    /**
     * Null until onCreate sets it.
     */
    @JvmField var binding: CompanionChatBinding? = null

    /** The message list's adapter; messageAdapter names the same one. */
    @JvmField var adapter: BrowserListAdapter? = null
    @JvmField var messageAdapter: BrowserListAdapter? = null

    /**
     * Obtained through ViewModelProvider on first use, so the same session survives recreation
     * such as a rotation.
     */
    val viewModel: CompanionSession by lazy { ViewModelProvider(this)[CompanionSession::class.java] }

    @JvmField var authPromptShown = false
    @JvmField var authPending = false
    @JvmField var inputLocked = false
    @JvmField var speakPending = false
    @JvmField var lastSpokenId: Long? = null
    @JvmField var voiceInput: VoiceInput? = null
    /**
     * speechHost and voiceInput point to the same VoiceInput; speakMessage uses speechHost.
     */
    @JvmField var speechHost: VoiceInput? = null
    @JvmField var textDirty = false
    @JvmField var isListening = false
    @JvmField var awaitingReply = false
    /**
     * Set by startVoiceInput when it has to ask for the microphone permission first.
     */
    @JvmField var pendingVoiceStart = false
    @JvmField var pendingFlag = false

    /**
     * Registered while the activity is being constructed, because the Activity Result API needs
     * registration before the activity is started.
     */
    @JvmField val authLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { CompanionChatCallback(this, 0).onActivityResult(it) }
    @JvmField val profileLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { CompanionChatCallback(this, 1).onActivityResult(it) }
    @JvmField val micPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { CompanionChatCallback(this, 2).onActivityResult(it) }
    /**
     * An image pick goes to case 3; the other three launchers use cases 0, 1 and 2.
     */
    @JvmField val launcher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { CompanionChatCallback(this, 3).onActivityResult(it) }

    fun getSession(): CompanionSession = viewModel

    fun getChatController(): CompanionSession = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_companion_chat)
        // The root must exist in the layout, otherwise the !! throws.
        val views = CompanionChatBinding(findViewById(R.id.companion_chat_root)!!)
        binding = views
        EdgeToEdgeHelper.apply(this, views.root)
        views.toolbar.setNavigationOnClickListener(CompanionClickListener(this, 0))
        views.toolbar.setOnClickListener { openProfile() }
        // The casts only choose which interfaces the constructor receives; this activity
        // implements both.
        val listAdapter = BrowserListAdapter(this as CompanionHost, this as CompanionActions)
        adapter = listAdapter
        messageAdapter = listAdapter
        // stackFromEnd fills the list from the bottom, so the latest messages sit next to the
        // input.
        views.messageList.layoutManager = LinearLayoutManager(this).apply { stackFromEnd = true }
        views.messageList.adapter = listAdapter
        // The send button and the voice input share this one callbacks object.
        val callbacks = LruMemoryCache(this, 0)
        // Null input text is sent as an empty string.
        views.sendButton.setOnClickListener { callbacks.sendMessage(views.messageInput.text?.toString().orEmpty()) }
        views.stopButton.setOnClickListener(CompanionClickListener(this, 1))
        views.attachButton.setOnClickListener(CompanionClickListener(this, 2))
        views.imageRemoveButton.setOnClickListener(CompanionClickListener(this, 3))
        // Acts as a toggle: a tap stops voice input while it is listening and starts it otherwise.
        views.micButton.setOnClickListener {
            if (isListening) voiceInput?.stopListening() else startVoiceInput()
        }
        views.messageInput.addTextChangedListener(TextChangeDispatcher(this, 1))
        val voice = VoiceInput(this, callbacks)
        voiceInput = voice
        speechHost = voice
        @Suppress("UNCHECKED_CAST")
        lifecycleScope.launch {
            // The block starts each time the activity reaches STARTED and is cancelled when it
            // stops.
            repeatOnLifecycle(Lifecycle.State.STARTED, ImageFileLoader(this@CompanionChatActivity, null, 7) as suspend CoroutineScope.() -> Unit)
        }
        // Runs on every onCreate, recreation included.
        viewModel.refresh()
    }

    override fun onDestroy() {
        // Released before super.onDestroy, while the activity is still whole.
        voiceInput?.release()
        super.onDestroy()
    }

    /** Starts listening once the microphone may be used; asks for it first otherwise. */
    fun startVoiceInput() {
        // Without the permission, the start is marked pending and the system prompt is shown; its
        // result goes to case 2 of CompanionChatCallback.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            pendingVoiceStart = true
            micPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
            return
        }
        val voice = voiceInput ?: return
        // The recognizer and speech are prepared together, and only while not yet prepared.
        if (!voice.isPrepared) {
            voice.prepareRecognizer()
            voice.prepareSpeech()
        }
        // Listens in the device's current default locale.
        voice.startListening(Locale.getDefault())
    }

    override fun speakMessage(message: ChatItem) {
        // The key is the message id, a colon and the text's hashCode; for example, id 42 with hash
        // 123 gives "42:123", so a changed text gets a new key.
        speechHost?.speak(message.id.toString() + ":" + message.text.hashCode(), message.text)
    }

    /** Opens the companion's profile; coming back reloads the chat, deleting all data closes it. */
    fun openProfile() {
        // The result goes to case 1 of CompanionChatCallback.
        profileLauncher.launch(Intent(this, CompanionProfileActivity::class.java))
    }

    companion object {
        @JvmField var LAUNCH_ID = 0
        @JvmField var STATIC_INDEX = 0
        @JvmField var classMarker = 0
        @JvmField var DEFAULT_FLAGS = 0
    }
}
