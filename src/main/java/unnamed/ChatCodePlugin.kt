package unnamed

import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.core.MarkwonTheme

/** Markdown theme of the chat replies: code on the surface colour, code size and padding, link colour. */
class ChatCodePlugin(
    private val surfaceColor: Int,
    private val codeTextSize: Int,
    private val primaryColor: Int,
    private val codePadding: Int,
) : AbstractMarkwonPlugin() {
    override fun configureTheme(builder: MarkwonTheme.Builder) {
        builder.codeBackgroundColor(surfaceColor)
            .codeBlockBackgroundColor(surfaceColor)
            .codeTextSize(codeTextSize)
            .codeBlockTextSize(codeTextSize)
            .codeBlockMargin(codePadding)
            .linkColor(primaryColor)
    }
}
