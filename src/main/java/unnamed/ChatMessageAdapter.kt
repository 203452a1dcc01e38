/*
 * Binds each ChatMessage of a list the caller owns and changes; the caller must notify the adapter
 * after each change. A full bind sets alignment, background, body, image and actions. A partial
 * bind with the "body" payload redoes only body and actions, so a streaming reply updates without
 * reloading its image. isStreaming is asked on every bind of the last row, so that row's actions
 * stay hidden until it is bound again after the stream ends.
 */
package unnamed

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import dev.qki.browser.R
import io.noties.markwon.Markwon
import java.io.File

/**
 * The AI chat's bubbles. Replies are drawn as Markdown; the payload "body" rebinds only the text of
 * a streaming reply. The actions copy, share and speak every message with text; regenerate shows on
 * the last reply once it is complete.
 */
class ChatMessageAdapter(
    private val messages: ArrayList<ChatMessage>,
    private val markwon: Markwon,
    private val onChanged: () -> Unit,
    private val isStreaming: () -> Boolean,
    private val copy: (String) -> Unit,
    private val regenerate: () -> Unit,
    private val share: (String) -> Unit,
    private val speak: (String, String) -> Unit,
    private val openImage: (String) -> Unit,
) : RecyclerAdapter() {

    /**
     * Looks up each child once per holder; requireViewById throws when the layout lacks an id, so
     * these ids and item_chatgpt_message must stay in step.
     */
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val root: LinearLayout = view as LinearLayout
        val body: TextView = view.requireViewById<TextView>(R.id.text_chatgpt_message)
        val image: ImageView = view.requireViewById<ImageView>(R.id.image_chatgpt_message)
        val actions: View = view.requireViewById<View>(R.id.panel_chatgpt_message_actions)
        val copyButton: View = view.requireViewById<View>(R.id.button_chatgpt_message_copy)
        val regenerateButton: View = view.requireViewById<View>(R.id.button_chatgpt_message_regenerate)
        val shareButton: View = view.requireViewById<View>(R.id.button_chatgpt_message_share)
        val speakButton: View = view.requireViewById<View>(R.id.button_chatgpt_message_speak)
    }

    override fun getItemCount(): Int = messages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_chatgpt_message, parent, false))

    /**
     * A "body" payload skips alignment, background and image, so a streamed chunk never reloads
     * the picture or resets its listener; any other payload list goes to super.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.contains("body")) {
            bindBody(holder as Holder, messages[position])
            bindActions(holder, position)
            return
        }
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as Holder
        val message = messages[position]
        val user = message.role == "user"
        // User bubbles sit at the end with a blue fill at alpha 40 of 255; every other role starts
        // at the start with no fill.
        h.root.gravity = if (user) Gravity.END else Gravity.START
        h.body.setBackgroundColor(if (user) Color.argb(40, 30, 136, 229) else Color.TRANSPARENT)
        bindBody(h, message)
        val path = message.imagePath
        // A recycled row may still hold an earlier image, so the empty case clears the drawable
        // and click listener as well as hiding the view.
        if (path.isNullOrBlank()) {
            h.image.visibility = View.GONE
            h.image.setImageDrawable(null)
            h.image.setOnClickListener(null)
        } else {
            h.image.visibility = View.VISIBLE
            // onChanged runs only after the file loads successfully, not on failure.
            h.image.load(File(path)) { listener(onSuccess = { _, _ -> onChanged() }) }
            h.image.setOnClickListener { openImage(path) }
        }
        bindActions(h, position)
    }

    private fun bindBody(h: Holder, message: ChatMessage) {
        // The text hides only for an image-only message. Content "" with imagePath "/x.png" hides
        // it, while content "" with no image still shows an empty bubble.
        h.body.visibility = if (message.content.isEmpty() && !message.imagePath.isNullOrBlank()) View.GONE else View.VISIBLE
        h.body.setTextColor(if (message.isError) Color.rgb(198, 40, 40) else Color.rgb(33, 33, 33))
        // Only non-error assistant text goes through Markwon; user, error and other roles are set
        // as plain text, so their Markdown shows literally.
        if (message.role == "assistant" && !message.isError) {
            markwon.setMarkdown(h.body, message.content)
        } else {
            h.body.text = message.content
        }
    }

    /**
     * The result depends on position and list size, so the caller must rebind the previous last
     * row when the list grows and the last row when streaming ends.
     */
    private fun bindActions(h: Holder, position: Int) {
        val message = messages[position]
        val last = position == messages.lastIndex
        val streaming = last && isStreaming()
        val text = message.content
        h.actions.visibility = if (streaming || text.isBlank()) View.GONE else View.VISIBLE
        h.regenerateButton.visibility = if (last && message.role == "assistant") View.VISIBLE else View.GONE
        // The listeners capture text and position at bind time; a click after the content changes
        // without a rebind uses the older text.
        h.copyButton.setOnClickListener { copy(text) }
        h.shareButton.setOnClickListener { share(text) }
        // For the fourth row the id is "msg-3-" followed by the text's hash, so the same text at
        // another position gets another id.
        h.speakButton.setOnClickListener { speak("msg-$position-${text.hashCode()}", text) }
        h.regenerateButton.setOnClickListener { regenerate() }
    }
}
