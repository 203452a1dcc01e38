/*
 * Runs a chat screen that sends typed, spoken or suggested prompts, optionally with an attached
 * image, to a backend through ChatClient and shows the replies as Markdown in a RecyclerView. The
 * messages list feeds the adapter, the cost estimate, the outgoing request history and the saved
 * conversation. submitPrompt appends the user turn, and startReply adds an empty assistant row and
 * launches the reply job on the IO dispatcher; updateLastReply, showError and finishRequest fill
 * that row with an error or return the screen to idle. syncAccount loads the balance, price, model
 * list and feature flags that trySend, costFor and hasEnoughCredits need before a send is allowed.
 * awaitingReply blocks most actions while a request runs, and requestLock serializes writes to
 * ChatHistoryStore.
 */
package dev.qki.browser.ui.ai

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.speech.SpeechRecognizer
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.HapticFeedbackConstants
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import com.google.android.material.color.MaterialColors
import dev.qki.browser.R
import dev.qki.browser.data.AppDatabase
import dev.qki.browser.ui.RewardActivity
import io.noties.markwon.Markwon
import io.noties.markwon.ext.tables.TablePlugin
import java.io.File
import java.math.BigDecimal
import java.math.BigInteger
import java.math.RoundingMode
import java.util.Locale
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import unnamed.loadChatState
import unnamed.ActivityChatgptBinding
import unnamed.Analytics
import dev.qki.browser.BrowserApp
import unnamed.AssistantIntro
import unnamed.AttachmentResultCallback
import unnamed.ChatApiException
import unnamed.ChatClient
import unnamed.ChatCodePlugin
import unnamed.ChatCompletionRequest
import unnamed.ChatHistoryStore
import unnamed.ChatMessage
import unnamed.ChatMessageAdapter
import unnamed.ChatModel
import unnamed.ChatModels
import unnamed.ChatRequest
import unnamed.SettingsRepository
import unnamed.HistoryItem
import unnamed.ImagePayload
import unnamed.EdgeToEdgeHelper
import io.noties.markwon.ext.strikethrough.StrikethroughPlugin
import io.noties.markwon.linkify.LinkifyPlugin
import unnamed.PendingImage
import androidx.activity.result.contract.ActivityResultContracts
import unnamed.ChatTextUtils
import unnamed.Pair2
import unnamed.VoiceInput
import unnamed.VoiceInputCallback

class ChatGptActivity : AppCompatActivity() {
    lateinit var binding: ActivityChatgptBinding
    lateinit var uiHelper: ChatClient
    lateinit var chatStore: ChatHistoryStore
    var messageAdapter: ChatMessageAdapter? = null
    /**
     * Live list shared with messageAdapter by reference, so each change must be followed by a
     * matching notify call. Token estimates, saved history and request history are all built from
     * this list.
     */
    val messages = ArrayList<ChatMessage>()
    /**
     * 0 means the chat has no stored record yet; saveHistory replaces it with a positive id
     * returned by the store.
     */
    var conversationId: Long = 0L
    var conversationKey: String? = null
    /**
     * While blank, trySend, voice input, attachments and suggestion chips all refuse or stay
     * disabled.
     */
    var authToken: String = ""
    /**
     * Passed to the store as the conversation's key on each save; a new random value is made
     * whenever the chat is reset.
     */
    var sessionId: String = UUID.randomUUID().toString()
    val settingsRepo: SettingsRepository by lazy { SettingsRepository(applicationContext) }
    val heroPrompt: String? by lazy { intent.getStringExtra("agent_slug") }
    val welcomeContent: AssistantIntro? by lazy { AssistantIntro.fromIntent(intent) }
    /**
     * credits and unitPrice are decimal strings, parsed with BigDecimal where used; a string that
     * won't parse counts as no price or no balance.
     */
    var credits: String = "0"
    var unitPrice: String = "0"
    /**
     * Divisor scale used by costFor; syncAccount replaces it only with a positive value.
     */
    var unitScale: Long = 1_000_000L
    var modelId: String = "gpt-5.6-luna"
    var modelLabel: String = ChatModels.find("gpt-5.6-luna").name
    var modelOptions: List<ChatModel> = ChatModels.defaults
    var visionEnabled: Boolean = true
    var imageGenEnabled: Boolean = true
    /**
     * Token count charged against the balance before an image generation; syncAccount replaces it
     * only with a positive value.
     */
    var maxTokens: Int = 20_000
    var pendingImage: PendingImage? = null
    /**
     * Set when a reply or image request starts and cleared in finishRequest. While it is set, the
     * send button acts as stop and most other actions show a wait toast.
     */
    var awaitingReply = false
    var initialized = false
    var enabled = true
    var replyJob: Job? = null
    /**
     * Throttle state for scrollToBottom: scrollScheduled stops a second delayed scroll from being
     * posted, and lastScrollTime holds the uptime of the last scroll that ran.
     */
    var scrollScheduled = false
    var lastScrollTime = 0L
    var defaultTextColor = 0
    lateinit var markwon: Markwon
    lateinit var suggestChips: List<TextView>
    /**
     * Held by saveHistory so two saves cannot both write with the same stale conversationId.
     */
    val requestLock = Mutex()
    var voiceInput: VoiceInput? = null
    var listening = false
    var textDirty = false
    var showingDialog = false
    /**
     * When non-null, refreshControls shows this text in the cost line as it is, in the default
     * color, and keeps the line visible.
     */
    var costOverride: String? = null
    var modelDialog: AlertDialog? = null
    /**
     * Registered as field initializers so the launchers exist before the activity starts, which
     * registerForActivityResult requires.
     */
    val pickImageLauncher = registerForActivityResult(ActivityResultContracts.GetContent(), AttachmentResultCallback(this, 0))
    val captureImageLauncher = registerForActivityResult(ActivityResultContracts.TakePicture(), AttachmentResultCallback(this, 1))
    val requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), AttachmentResultCallback(this, 2))

    // Runs a scroll that was throttled in scrollToBottom.
    val scrollRunnable = Runnable {
        // Cleared first so a later throttled call can post a new run.
        scrollScheduled = false
        scrollToBottom(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChatgptBinding.inflate(layoutInflater)
        setContentView(binding.root)
        EdgeToEdgeHelper.apply(this, binding.root)
        uiHelper = ChatClient(this)
        val db: AppDatabase = BrowserApp.instance.database
        chatStore = ChatHistoryStore(this, db)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = welcomeContent?.title ?: getString(R.string.chatgpt_title)
        refreshTitle()

        // Falls back to fixed colors when the theme lacks the attribute.
        val surfaceColor = MaterialColors.getColorOrNull(this, R.attr.colorSurfaceVariant)
            ?: Color.argb(36, 128, 128, 128)
        val primaryColor = MaterialColors.getColorOrNull(this, R.attr.colorPrimary) ?: Color.BLUE
        val displayMetrics = resources.displayMetrics
        // Code-block text size and padding are converted from sp and dp to pixels for
        // ChatCodePlugin.
        val codeTextSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, 13f, displayMetrics,
        ).toInt()
        val codePadding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 10f, displayMetrics,
        ).toInt()
        markwon = Markwon.builder(this)
            .usePlugin(StrikethroughPlugin.create())
            .usePlugin(TablePlugin.create(this))
            .usePlugin(LinkifyPlugin.create())
            .usePlugin(ChatCodePlugin(surfaceColor, codeTextSize, primaryColor, codePadding))
            .build()
        val voice = VoiceInput(this, VoiceInputCallback(this, 19))
        voiceInput = voice
        // Recognizer and speech output are prepared only when this VoiceInput isn't already
        // prepared.
        if (!voice.isPrepared) {
            voice.prepareRecognizer()
            voice.prepareSpeech()
        }
        // The callbacks let a row scroll the list, ask whether a reply is still pending, and run
        // the copy, regenerate, share, speak and open-image methods of this activity.
        messageAdapter = ChatMessageAdapter(
            messages,
            markwon,
            { scrollToBottom(false) },
            { awaitingReply },
            ::copyMessage,
            ::regenerateLast,
            ::shareMessage,
            ::speakMessage,
            ::openLocalImage,
        )
        binding.recyclerChatgpt.layoutManager = LinearLayoutManager(this).apply {
            // Anchors content to the bottom, so a short chat sits just above the input.
            stackFromEnd = true
        }
        // With no item animator, the frequent notifyItemChanged calls while a reply is pending
        // redraw rows in place without change animations.
        binding.recyclerChatgpt.itemAnimator = null
        binding.recyclerChatgpt.adapter = messageAdapter
        // Read before any recoloring, so refreshControls can restore the theme color after an
        // error tint.
        defaultTextColor = binding.textChatgptCost.currentTextColor
        binding.buttonChatgptSend.setOnClickListener {
            // While a reply is pending the same button is stop, and cancelling replyJob ends the
            // request.
            if (awaitingReply) replyJob?.cancel() else sendMessage()
        }
        // Hold-to-talk: pressing starts listening, and lifting or a cancelled gesture stops it.
        // Returning true consumes every event, so no click is raised.
        binding.buttonChatgptMic.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> startVoiceInput()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> voiceInput?.stopListening()
            }
            true
        }
        binding.buttonChatgptAttach.setOnClickListener { pickImageLauncher.launch("image/*") }
        binding.buttonChatgptClearImage.setOnClickListener {
            pendingImage = null
            refreshPendingImage()
            refreshControls()
        }
        binding.textChatgptCost.setOnClickListener { showOutOfCredits() }
        binding.toolbar.setOnClickListener { showModelPicker() }
        // Each edit re-runs refreshControls, so the cost line and send button follow the text.
        binding.inputChatgpt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                textDirty = true
                refreshControls()
            }
        })
        // Only the keyboard's send action submits; other actions return false and fall through to
        // default handling.
        binding.inputChatgpt.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendMessage()
                true
            } else false
        }

        suggestChips = listOf(
            binding.chipChatgptSuggest0,
            binding.chipChatgptSuggest1,
            binding.chipChatgptSuggest2,
            binding.chipChatgptSuggest3,
        )
        // Intro suggestions take precedence over the built-in array. A chip with no matching entry
        // gets empty text. A chip click calls submitPrompt directly, without trySend's checks, so
        // refreshControls disables the chips whenever sending isn't possible.
        val suggestions = welcomeContent?.suggestions
            ?: resources.getStringArray(R.array.chatgpt_suggestions).toList()
        suggestChips.forEachIndexed { index, chip ->
            val prompt = suggestions.getOrNull(index) ?: ""
            chip.text = prompt
            chip.contentDescription = prompt
            chip.setOnClickListener { submitPrompt(prompt) }
        }

        refreshEmptyState()
        refreshControls()
        // verifyConversation runs only after loadChatState returns, so it checks the conversation
        // id that loadChatState restored.
        lifecycleScope.launch {
            loadChatState(this@ChatGptActivity)
            verifyConversation()
        }
        Analytics.logEvent2(this, null, "chatgpt_open")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_chatgpt, menu)
        val icon = MaterialColors.getColor(binding.toolbar, R.attr.colorOnSurface)
        // Each drawable is mutated before tinting so the tint doesn't reach other users of the
        // same drawable.
        for (index in 0 until menu.size()) {
            menu.getItem(index).icon?.mutate()?.setTint(icon)
        }
        binding.toolbar.overflowIcon?.mutate()?.setTint(icon)
        binding.toolbar.navigationIcon?.mutate()?.setTint(icon)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_chatgpt_model -> showModelPicker()
            R.id.menu_chatgpt_generate_image -> {
                if (awaitingReply) {
                    Toast.makeText(this, R.string.chatgpt_wait_reply, Toast.LENGTH_SHORT).show()
                } else if (!initialized || !enabled || authToken.isBlank()) {
                } else if (!imageGenEnabled) {
                    Toast.makeText(this, R.string.chatgpt_image_gen_disabled, Toast.LENGTH_SHORT).show()
                } else {
                    val prompt = binding.inputChatgpt.text?.toString()?.trim().orEmpty()
                    if (prompt.isEmpty()) {
                        Toast.makeText(this, R.string.chatgpt_image_gen_need_prompt, Toast.LENGTH_SHORT).show()
                    } else {
                        // Image generation repeats trySend's readiness checks but tests credits
                        // against maxTokens rather than a text estimate. For example, 20000 tokens
                        // at price 2 and scale 1000000 needs a balance of at least 0.01. A missing
                        // or non-positive price gives a network error toast and a balance re-fetch
                        // instead of a request.
                        val rate = runCatching { BigDecimal(unitPrice.trim()) }.getOrNull()
                        if (rate == null || rate.signum() <= 0) {
                            Toast.makeText(this, R.string.chatgpt_network_error, Toast.LENGTH_SHORT).show()
                            fetchBalance(showErrors = true)
                        } else if (!hasEnoughCredits(maxTokens.coerceAtLeast(1))) {
                            showOutOfCredits()
                        } else {
                            textDirty = false
                            pendingImage = null
                            refreshPendingImage()
                            binding.inputChatgpt.setText("")
                            appendMessage(ChatMessage(role = "user", content = prompt))
                            // The empty assistant row is the placeholder that updateLastReply can
                            // turn into an error message.
                            appendMessage(ChatMessage(role = "assistant", content = ""))
                            awaitingReply = true
                            refreshControls()
                            // The key is read here on the main thread, so the IO job uses the
                            // value current at launch.
                            val capturedKey = conversationKey
                            replyJob = lifecycleScope.launch(Dispatchers.IO) {
                                uiHelper.generateImage(this@ChatGptActivity, prompt, capturedKey)
                            }
                        }
                    }
                }
            }
            R.id.menu_chatgpt_new -> {
                if (awaitingReply) {
                    Toast.makeText(this, R.string.chatgpt_wait_reply, Toast.LENGTH_SHORT).show()
                } else if (messages.none { it.content.isNotBlank() || !it.imagePath.isNullOrBlank() }) {
                    // A chat with no text and no image has nothing to save, so only the input is
                    // focused.
                    binding.inputChatgpt.requestFocus()
                } else {
                    // Saving happens before the id is cleared, so the old chat is stored under its
                    // own id and the next save starts from 0.
                    lifecycleScope.launch {
                        saveHistory()
                        conversationId = 0L
                        sessionId = UUID.randomUUID().toString()
                        setMessages(emptyList())
                    }
                }
            }
            // An assistant preset picked there starts a chat introduced as that preset.
            R.id.menu_chatgpt_agents -> startActivity(Intent(this, AgentPickerActivity::class.java))
            R.id.menu_chatgpt_history -> {
                if (awaitingReply) {
                    Toast.makeText(this, R.string.chatgpt_wait_reply, Toast.LENGTH_SHORT).show()
                } else {
                    lifecycleScope.launch {
                        saveHistory()
                        val id = chatStore.pickConversation(this@ChatGptActivity)
                        // A result of 0 or less means nothing was picked.
                        if (id > 0L) loadConversation(id)
                    }
                }
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the balance quietly each time the screen resumes, including on return from
        // RewardActivity.
        if (initialized && authToken.isNotBlank()) fetchBalance(showErrors = false)
    }

    override fun onStop() {
        // Voice input is stopped and the chat saved on every stop, so a backgrounded screen keeps
        // its latest messages.
        voiceInput?.stopListening()
        voiceInput?.cancel()
        saveConversation()
        super.onStop()
    }

    override fun onDestroy() {
        modelDialog?.dismiss()
        modelDialog = null
        replyJob?.cancel()
        voiceInput?.release()
        voiceInput = null
        // binding may be unset if onCreate didn't reach its assignment; the check avoids touching
        // it then.
        if (::binding.isInitialized) {
            // Drops a throttled scroll still queued, so it cannot run after destroy.
            binding.recyclerChatgpt.removeCallbacks(scrollRunnable)
        }
        super.onDestroy()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /**
     * Returns true only when recording can begin. A pending reply gives a wait toast, and an
     * unavailable recognizer gives its own toast. Any other unready state returns false with no
     * message.
     */
    fun canStartVoiceInput(): Boolean {
        if (!awaitingReply && !listening && initialized && enabled && authToken.isNotBlank()) {
            val input = voiceInput
            if (input != null && SpeechRecognizer.isRecognitionAvailable(input.context)) {
                return true
            }
            Toast.makeText(this, R.string.chatgpt_voice_unavailable, Toast.LENGTH_SHORT).show()
            return false
        }
        if (awaitingReply) {
            Toast.makeText(this, R.string.chatgpt_wait_reply, Toast.LENGTH_SHORT).show()
        }
        return false
    }

    /**
     * Decides whether the text, or an image alone, may be sent now, and explains a refusal where
     * it can; it sends nothing itself. Empty input, a pending reply or an unready session return
     * false without a message.
     */
    fun trySend(text: String): Boolean {
        val hasImage = pendingImage != null
        if ((text.isNotEmpty() || hasImage) && !awaitingReply && initialized && enabled && authToken.isNotBlank()) {
            if (hasImage && !visionEnabled) {
                Toast.makeText(this, R.string.chatgpt_vision_disabled, Toast.LENGTH_SHORT).show()
                return false
            }
            val rate = runCatching { BigDecimal(unitPrice.trim()) }.getOrNull()
            if (rate != null && rate.signum() > 0) {
                // The estimate is built from the whole message list plus this text and the image
                // flag.
                if (!hasEnoughCredits(estimateTokens(messages, pendingImage != null, text))) {
                    showOutOfCredits()
                    return false
                }
                return true
            }
            Toast.makeText(this, R.string.chatgpt_network_error, Toast.LENGTH_SHORT).show()
            fetchBalance(showErrors = true)
        }
        return false
    }

    // Drops the current conversation when it no longer exists in the store.
    suspend fun verifyConversation() {
        if (conversationId <= 0L) return
        // The store lookup runs on IO; the reset stays on the main thread because it touches
        // views.
        val exists = withContext(Dispatchers.IO) { chatStore.exists(conversationId) }
        if (!exists) {
            conversationId = 0L
            sessionId = UUID.randomUUID().toString()
            setMessages(emptyList())
        }
    }

    /** Re-reads the account, which signs out a session the backend no longer accepts. */
    fun checkSessionExpiry() {
        lifecycleScope.launch { syncAccount(false) }
    }

    suspend fun syncAccount(showErrors: Boolean) {
        if (authToken.isBlank()) return
        // If either IO call throws, nothing after it in the try block runs, so values not yet
        // updated keep their old state.
        try {
            conversationKey = withContext(Dispatchers.IO) { uiHelper.loadConversationKey() }
            val status = withContext(Dispatchers.IO) { uiHelper.fetchAccount(authToken) }
            // A blank balance becomes "0". Price, scale, model list and max tokens are replaced
            // only by usable values, but both feature flags are always overwritten.
            credits = if (status.balance.isBlank()) "0" else status.balance
            if (status.unitPrice.isNotBlank()) unitPrice = status.unitPrice
            if (status.unitScale > 0L) unitScale = status.unitScale
            if (status.models.isNotEmpty()) {
                modelOptions = status.models.map { model -> ChatModel(model.id, model.name, model.description) }
            }
            visionEnabled = status.visionEnabled
            imageGenEnabled = status.imageGenEnabled
            if (status.maxTokens > 0) maxTokens = status.maxTokens
            // Keep the current model if offered, else the account's choice, else the default.
            val chosen = when {
                // Example: options [a, b], current "c", account-selected "b": the first case fails
                // and the second picks "b". If nothing matches, ChatModels.find resolves the first
                // non-blank of current, selected and default.
                modelId.isNotBlank() && modelOptions.any { it.id == modelId } -> modelId
                modelOptions.any { it.id == status.selectedModel } -> status.selectedModel
                status.defaultModel.isNotBlank() && modelOptions.any { it.id == status.defaultModel } ->
                    status.defaultModel
                else -> ChatModels.find(
                    modelId.ifBlank { status.selectedModel.ifBlank { status.defaultModel } },
                ).id
            }
            // store = false, so a model chosen here is not written back through ChatClient.
            selectModel(chosen, store = false)
            refreshTitle()
            enabled = status.enabled
            if (!enabled) {
                Toast.makeText(
                    this,
                    status.disabledReason.ifBlank { getString(R.string.chatgpt_disabled) },
                    Toast.LENGTH_LONG,
                ).show()
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so a cancelled sync stops instead of showing an error.
            if (e is CancellationException) throw e
            refreshTitle()
            if (showErrors) {
                val message = (e as? ChatApiException)?.message
                    ?: getString(R.string.chatgpt_network_error)
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
            }
        }
        // Runs after success and failure alike, so views match the enabled flag and credit values
        // either way.
        refreshEmptyState()
        refreshControls()
    }

    fun fetchBalance(showErrors: Boolean) {
        lifecycleScope.launch { syncAccount(showErrors) }
    }

    /**
     * The subtitle falls back to the credits-only text when no model label resolves; the content
     * description prefers modelLabel.
     */
    fun refreshTitle() {
        val model = modelOptions.firstOrNull { model -> model.id == modelId }
        val label = if (model != null) model.name else ChatModels.displayName(modelId, modelLabel)
        supportActionBar?.subtitle = if (label.isBlank()) getString(R.string.chatgpt_credits_left, credits)
        else getString(R.string.chatgpt_meta, label, credits)
        binding.toolbar.contentDescription = getString(
            R.string.chatgpt_meta,
            modelLabel.ifBlank { label },
            credits,
        )
    }

    fun refreshEmptyState() {
        val empty = messages.isEmpty()
        binding.panelChatgptEmpty.visibility = if (empty) View.VISIBLE else View.GONE
        binding.recyclerChatgpt.visibility = if (empty) View.GONE else View.VISIBLE
        // Suggestions appear only for an empty chat while the service is enabled.
        binding.panelChatgptSuggest.visibility = if (empty && enabled) View.VISIBLE else View.GONE
        if (!enabled) {
            binding.textChatgptEmpty.setText(R.string.chatgpt_disabled)
            return
        }
        binding.textChatgptEmpty.text = welcomeContent?.emptyHint ?: getString(R.string.chatgpt_empty_hint)
        binding.textChatgptGreeting.text = welcomeContent?.greeting ?: getString(R.string.chatgpt_greeting)
    }

    /** The input's text changed (TextChangeDispatcher mode 0). */
    fun onInputChanged() {
        textDirty = true
        refreshControls()
    }

    /**
     * Derives every control from current state instead of tracking changes, so it can be called
     * after any change.
     */
    fun refreshControls() {
        val text = binding.inputChatgpt.text?.toString().orEmpty()
        val hasText = text.isNotBlank()
        val hasImage = pendingImage != null
        val hasContent = hasText || hasImage
        val estimatedTokens = estimateTokens(messages, hasImage, text)
        val cost = costFor(estimatedTokens)
        binding.inputChatgpt.isEnabled = enabled && !listening
        val enoughCredits = hasEnoughCredits(estimatedTokens)
        // The cost line turns red only when the service is disabled or when there is content to
        // send and the balance falls short.
        val statusBad = !enabled || (hasContent && !enoughCredits)
        binding.textChatgptCost.text = when {
            costOverride != null -> costOverride
            !enabled -> getString(R.string.chatgpt_disabled)
            hasContent && !enoughCredits -> getString(R.string.chatgpt_cost_need, cost, credits)
            else -> getString(R.string.chatgpt_cost, cost)
        }
        // Hidden while the input is empty and nothing is wrong; shown for an override, a disabled
        // service or any content.
        binding.textChatgptCost.visibility =
            if (costOverride == null && enabled && !hasContent) View.GONE else View.VISIBLE
        binding.textChatgptCost.setTextColor(
            when {
                costOverride != null -> defaultTextColor
                statusBad -> MaterialColors.getColor(binding.textChatgptCost, R.attr.colorError)
                else -> defaultTextColor
            },
        )
        if (awaitingReply) {
            binding.buttonChatgptSend.setImageResource(R.drawable.ic_chatgpt_stop)
            binding.buttonChatgptSend.contentDescription = getString(R.string.chatgpt_stop)
            binding.buttonChatgptSend.isClickable = true
            binding.buttonChatgptSend.isActivated = true
        } else {
            // canCharge means everything is ready except the balance. The button stays clickable,
            // so a tap runs sendMessage, where trySend calls showOutOfCredits and opens
            // RewardActivity.
            val readyToSend = initialized && enabled && authToken.isNotBlank() && hasContent
            val canSendNow = readyToSend && enoughCredits
            val canCharge = readyToSend && !enoughCredits
            binding.buttonChatgptSend.setImageResource(R.drawable.ic_chatgpt_send)
            binding.buttonChatgptSend.contentDescription = getString(
                if (canCharge) R.string.reward_center_title else R.string.chatgpt_send,
            )
            binding.buttonChatgptSend.isClickable = canSendNow || canCharge
            binding.buttonChatgptSend.isActivated = canSendNow || canCharge
            binding.buttonChatgptSend.alpha = if (canSendNow || canCharge) 1f else 0.4f
        }
        // The button is always enabled; isClickable, isActivated and alpha carry the ready state.
        binding.buttonChatgptSend.isEnabled = true
        val canVoice = initialized && enabled && !awaitingReply && authToken.isNotBlank()
        binding.buttonChatgptMic.isEnabled = canVoice
        binding.buttonChatgptMic.isClickable = canVoice
        binding.buttonChatgptMic.isActivated = listening
        binding.buttonChatgptMic.alpha = if (canVoice || listening) 1f else 0.4f
        binding.buttonChatgptMic.contentDescription = getString(
            if (listening) R.string.chatgpt_voice_listening else R.string.chatgpt_voice_hold,
        )
        // Attaching also requires visionEnabled, since trySend refuses image sends without it.
        val canAttach = initialized && enabled && !awaitingReply && !listening &&
            authToken.isNotBlank() && visionEnabled
        binding.buttonChatgptAttach.isEnabled = canAttach
        binding.buttonChatgptAttach.alpha = if (canAttach) 1f else 0.4f
        val chipsEnabled = initialized && enabled && !awaitingReply && !listening && authToken.isNotBlank()
        if (::suggestChips.isInitialized) {
            suggestChips.forEach { chip -> chip.isEnabled = chipsEnabled }
        }
    }

    fun appendMessage(message: ChatMessage) {
        // Index of the old last row, or -1 for an empty list.
        val before = messages.lastIndex
        messages.add(message)
        messageAdapter?.notifyItemInserted(messages.size - 1)
        // The old last row is rebound because it is no longer the last item.
        if (before >= 0) messageAdapter?.notifyItemChanged(before)
        binding.recyclerChatgpt.scrollToPosition(messages.size - 1)
        refreshEmptyState()
        refreshControls()
    }

    fun updateLastReply(text: String) {
        val item = messages.lastOrNull()
        // Writes only into an empty assistant placeholder. If the last row already has text, or
        // isn't an assistant row, the message goes to a toast so existing text isn't overwritten.
        if (item != null && item.role == "assistant" && item.content.isBlank()) {
            item.content = text
            // isError keeps this row out of saved history through collectPendingMessages.
            item.isError = true
            messageAdapter?.notifyItemChanged(messages.size - 1)
            return
        }
        Toast.makeText(this, text, Toast.LENGTH_LONG).show()
    }

    // The reply job failed: the error goes where updateLastReply puts it.
    fun showError(e: Throwable) {
        updateLastReply((e as? ChatApiException)?.message ?: getString(R.string.chatgpt_network_error))
    }

    // The reply job ended (done, failed or cancelled): the controls return to send and the chat is saved.
    fun finishRequest() {
        awaitingReply = false
        replyJob = null
        // Rebinds the last reply so its actions show now that streaming is over.
        if (messages.isNotEmpty()) messageAdapter?.notifyItemChanged(messages.lastIndex)
        refreshControls()
        // Saving after every request means the stored chat includes the turn just finished.
        saveConversation()
    }

    fun scrollToBottom(force: Boolean) {
        if (isFinishing || isDestroyed) return
        val lastIndex = messages.lastIndex
        if (lastIndex < 0) return

        val now = SystemClock.uptimeMillis()
        // Unforced calls within 64 ms of the last scroll collapse into one delayed forced scroll.
        // With calls at 1000, 1020 and 1040 ms, the first runs, the second posts a run for 1084,
        // and the third returns because one is already scheduled.
        if (!force && now - lastScrollTime < 64L) {
            if (!scrollScheduled) {
                scrollScheduled = true
                binding.recyclerChatgpt.postDelayed(scrollRunnable, 64L)
            }
            return
        }
        lastScrollTime = now

        val layout = binding.recyclerChatgpt.layoutManager as? LinearLayoutManager
        // Checked before the rebind: the list follows only if the user was already at the bottom,
        // so someone reading earlier messages isn't pulled down. A missing layout manager counts
        // as at the bottom.
        val atBottom = layout == null || layout.findLastVisibleItemPosition() >= messages.size - 1

        if (awaitingReply) {
            // While a reply is pending, the "body" payload lets the adapter do a partial rebind of
            // the last row; otherwise the whole row is rebound.
            messageAdapter?.notifyItemChanged(lastIndex, "body")
        } else {
            messageAdapter?.notifyItemChanged(lastIndex)
        }

        if (atBottom) {
            binding.recyclerChatgpt.scrollToPosition(lastIndex)
        }
    }

    fun setMessages(items: List<ChatMessage>) {
        messages.clear()
        // New ChatMessage objects keep only role, content and image path, so other fields such as
        // isError take their constructor defaults and the caller's objects are not shared.
        messages.addAll(
            items.map { item -> ChatMessage(role = item.role, content = item.content, imagePath = item.imagePath) },
        )
        messageAdapter?.notifyDataSetChanged()
        refreshEmptyState()
        refreshControls()
        if (messages.isNotEmpty()) {
            binding.recyclerChatgpt.scrollToPosition(messages.size - 1)
        }
    }

    /**
     * Falls back to ChatModels.find when the current id isn't among the account's options.
     */
    fun resolvedModelId(): String =
        modelOptions.firstOrNull { model -> model.id == modelId }?.id ?: ChatModels.find(modelId).id

    suspend fun loadConversation(id: Long) {
        if (awaitingReply) {
            Toast.makeText(this, R.string.chatgpt_wait_reply, Toast.LENGTH_SHORT).show()
            return
        }
        // The open chat is saved first, so switching loses nothing.
        saveHistory()
        val stored = withContext(Dispatchers.IO) { chatStore.load(id) }
        // An empty result counts as missing and leaves the current chat in place.
        if (stored.messages.isEmpty()) {
            Toast.makeText(this, R.string.chatgpt_history_missing, Toast.LENGTH_SHORT).show()
            return
        }
        conversationId = id
        // A record without a session key gets "c-" plus its id, for example "c-42".
        sessionId = if (stored.sessionKey.isBlank()) "c-$id" else stored.sessionKey
        setMessages(stored.messages)
    }

    fun saveConversation() {
        lifecycleScope.launch { saveHistory() }
    }

    suspend fun saveHistory() {
        requestLock.withLock {
            val history = collectPendingMessages()
            // Returning from withLock skips the write when nothing is worth storing, such as a
            // chat holding only an empty placeholder.
            if (history.isEmpty()) return@withLock
            // Id and key are read under the lock, before the switch to IO.
            val id = conversationId
            val key = sessionId
            // NonCancellable lets the write finish even if lifecycleScope is cancelled mid-save,
            // such as when the activity is destroyed right after onStop.
            val newId = withContext(Dispatchers.IO + NonCancellable) {
                chatStore.save(id, history, key)
            }
            // Later saves pass this id to the store instead of 0.
            if (newId > 0L) conversationId = newId
        }
    }

    // Copies the messages worth storing, leaving out failed and empty ones.
    fun collectPendingMessages(): ArrayList<ChatMessage> {
        val kept = ArrayList<ChatMessage>()
        for (message in messages) {
            if (!message.isError) {
                if (message.content.isBlank() && message.imagePath.isNullOrBlank()) continue
                kept.add(message)
            }
        }
        // The copies give the store a snapshot that later edits to live messages, such as
        // updateLastReply setting content, cannot change.
        return kept.mapTo(ArrayList(kept.size)) { item ->
            ChatMessage(role = item.role, content = item.content, imagePath = item.imagePath)
        }
    }

    fun startReply(request: ChatRequest) {
        // A second start while one is running is ignored.
        if (awaitingReply) return
        voiceInput?.cancel()
        awaitingReply = true
        refreshControls()
        appendMessage(ChatMessage(role = "assistant", content = ""))
        // The job runs on IO; keeping it in replyJob lets the send button and onDestroy cancel it.
        replyJob = lifecycleScope.launch(Dispatchers.IO) {
            uiHelper.streamReply(this@ChatGptActivity, request)
        }
    }

    /**
     * Cost is tokens divided by unitPrice times unitScale. With price "2" and scale 1000000, 1500
     * tokens cost 1500 / 2000000 = 0.00075. Any non-positive input or unparseable price gives "0".
     */
    fun costFor(estimatedTokens: Int): String {
        val stored = unitPrice
        val scale = unitScale
        if (estimatedTokens <= 0) return "0"
        val unit = runCatching { BigDecimal(stored.trim()) }.getOrNull() ?: return "0"
        if (unit.signum() <= 0 || scale <= 0L) return "0"
        val ppm = unit.multiply(BigDecimal.valueOf(scale))
        if (ppm.signum() <= 0) return "0"
        val value = BigDecimal.valueOf(estimatedTokens.toLong())
            .divide(ppm, 8, RoundingMode.UP)
        // stripTrailingZeros and toPlainString turn 0.00075000 into "0.00075" without exponent
        // notation.
        return (if (value.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else value.stripTrailingZeros())
            .toPlainString()
    }

    /**
     * Parses the balance and costFor's string. A missing or non-positive price, or any unparseable
     * value, counts as not enough. Example: balance "0.001" against cost "0.00075" is enough.
     */
    fun hasEnoughCredits(estimatedTokens: Int): Boolean {
        val rate = runCatching { BigDecimal(unitPrice.trim()) }.getOrNull() ?: return false
        if (rate.signum() <= 0) return false
        val balance = credits
        val cost = costFor(estimatedTokens)
        val bal = runCatching { BigDecimal(balance.trim()) }.getOrNull() ?: return false
        val need = runCatching { BigDecimal(cost.trim()) }.getOrNull() ?: return false
        return bal >= need
    }

    /**
     * An id missing from the account's options resolves through ChatModels.find, and modelId and
     * modelLabel then take that model's values.
     */
    fun selectModel(id: String, store: Boolean) {
        val model = modelOptions.firstOrNull { model -> model.id == id }
            ?: ChatModels.find(id)
        modelId = model.id
        modelLabel = model.name
        refreshTitle()
        // Only user picks are stored; the write runs on IO and isn't awaited.
        if (store) {
            lifecycleScope.launch(Dispatchers.IO) {
                uiHelper.saveSelectedModel(model.id)
            }
        }
    }

    fun startVoiceInput() {
        if (canStartVoiceInput()) {
            val locales = resources.configuration.locales
            // Uses the first configured locale, or the default when the list is empty.
            val locale = if (locales.isEmpty) Locale.getDefault() else locales.get(0)
            voiceInput?.startListening(locale)
        }
    }

    fun refreshPendingImage() {
        val image = pendingImage
        binding.panelChatgptPendingImage.visibility = if (image != null) View.VISIBLE else View.GONE
        if (image != null) {
            // Loads the file with Coil; when no image is pending, clearing the drawable drops the
            // old preview.
            binding.imageChatgptPending.load(File(image.path))
            return
        }
        binding.imageChatgptPending.setImageDrawable(null)
    }

    fun showModelPicker() {
        if (awaitingReply) {
            Toast.makeText(this, R.string.chatgpt_wait_reply, Toast.LENGTH_SHORT).show()
            return
        }
        // Falls back to the built-in list if the account returned none. The checked row falls back
        // to the first when the current id isn't listed.
        val models = modelOptions.ifEmpty { ChatModels.defaults }
        val labels = models.map { model ->
            if (model.description.isBlank()) model.name else model.name + " — " + model.description
        }.toTypedArray()
        val checked = models.indexOfFirst { model -> model.id == modelId }.let { if (it >= 0) it else 0 }
        // Any earlier dialog is dismissed, so at most one is open and onDestroy has only one to
        // dismiss.
        modelDialog?.dismiss()
        modelDialog = AlertDialog.Builder(this)
            .setTitle(R.string.chatgpt_model_picker_title)
            .setSingleChoiceItems(labels, checked) { dialog, index ->
                selectModel(models[index].id, store = true)
                dialog.dismiss()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    fun showOutOfCredits() {
        Toast.makeText(this, R.string.chatgpt_credits_short, Toast.LENGTH_SHORT).show()
        startActivity(Intent(this, RewardActivity::class.java))
    }

    /**
     * trySend checks the trimmed text, and the input is cleared only once the send is accepted.
     */
    fun sendMessage() {
        val rawText = binding.inputChatgpt.text?.toString()?.trim().orEmpty()
        if (!trySend(rawText)) return
        textDirty = false
        binding.inputChatgpt.setText("")
        binding.buttonChatgptSend.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_PRESS)
        submitPrompt(rawText)
    }

    fun copyMessage(text: String) {
        val clipboard = getSystemService(ClipboardManager::class.java) ?: return
        clipboard.setPrimaryClip(ClipData.newPlainText("ChatGPT", text))
    }

    fun regenerateLast() {
        if (awaitingReply) {
            Toast.makeText(this, R.string.chatgpt_wait_reply, Toast.LENGTH_SHORT).show()
            return
        }
        // Removes the last user message and everything after it, then re-submits that message's
        // text through the same checks as a typed send. An image on that message is not
        // re-attached, and if trySend refuses, the removed messages stay removed.
        val lastUserIndex = messages.indexOfLast { item -> item.role == "user" }
        if (lastUserIndex < 0) return
        val text = messages[lastUserIndex].content
        while (messages.lastIndex >= lastUserIndex) messages.removeAt(messages.lastIndex)
        messageAdapter?.notifyDataSetChanged()
        refreshEmptyState()
        refreshControls()
        if (trySend(text)) submitPrompt(text)
    }

    fun shareMessage(text: String) {
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, text)
        startActivity(Intent.createChooser(send, null))
    }

    fun speakMessage(id: String, text: String) {
        voiceInput?.speak(id, text)
    }

    fun openLocalImage(path: String) {
        // The file is shared through the app's FileProvider with a read grant; runCatching covers
        // the case where no app can open it.
        val uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", File(path))
        val view = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "image/*")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        runCatching { startActivity(view) }
    }

    fun submitPrompt(text: String) {
        // The pending image is taken and cleared first, so it is sent only once.
        val image = pendingImage
        pendingImage = null
        refreshPendingImage()
        // An image-only message shows the image label string instead of empty text.
        val displayText = if (text.isBlank()) {
            if (image != null) getString(R.string.chatgpt_image) else text
        } else text
        appendMessage(ChatMessage(role = "user", content = displayText, imagePath = image?.path))
        // The snapshot includes the user message just appended. An entry with no text but an image
        // gets a fixed placeholder string instead of an empty one.
        val capturedMessages = messages.toList().map { item ->
            val content = if (item.content.isNotBlank()) item.content
            else if (!item.imagePath.isNullOrBlank()) "[图片]" else ""
            HistoryItem(item.role, content)
        }
        // turn counts user messages including this one and is raised once more before logging, so
        // the first question in a chat logs 2.
        var turn = capturedMessages.count { item -> item.role == "user" }
        val key = conversationKey
        val payload = if (image != null) ImagePayload(image.data) else null
        // An image-only send passes an empty prompt; the display label isn't sent as text.
        val prompt = if (text.isBlank() && image != null) "" else text
        startReply(ChatCompletionRequest(this, prompt, capturedMessages, payload, key))
        turn++
        val bundle = Bundle()
        bundle.putInt("turn", turn)
        Analytics.logEvent2(this, bundle, "chatgpt_ask")
    }

    companion object {
        const val RESERVED = 0

        // Class-init flags the older chat code reads (and ignores).
        @JvmField val NO_FLAGS = 0
        @JvmField val classFlags = 0

        @JvmField var DEFAULT_FLAG = 0

        /**
         * Builds one history text from every message through ChatTextUtils, then asks tokenBudget
         * for the estimate. An image with no text uses a fixed placeholder prompt. No text and no
         * image gives 1, and an exception inside runCatching also gives 1.
         */
        @JvmStatic
        fun estimateTokens(items: List<ChatMessage>, hasImage: Boolean, pending: String): Int {
            val history = ChatTextUtils.joinTexts(
                ChatTextUtils.trimHistory(ArrayList(items.map { msg -> Pair2(msg.role, msg.content) })),
            )
            return runCatching {
                val prompt = if (pending.isBlank()) {
                    if (hasImage) "图片" else ""
                } else pending
                if (prompt.isBlank() && !hasImage) 1
                else ChatTextUtils.tokenBudget("chat", prompt, history, hasImage)
            }.getOrDefault(1)
        }
    }
}
