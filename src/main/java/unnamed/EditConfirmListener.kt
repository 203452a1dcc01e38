package unnamed

import android.content.DialogInterface
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import dev.qki.browser.ui.companion.CompanionMemoriesActivity
import kotlinx.coroutines.launch

/** OK of the memory edit dialog: saves the typed text as the memory's new value. */
class EditConfirmListener(
    private val input: EditText,
    private val activity: CompanionMemoriesActivity,
    private val memory: MemoryItem,
    private val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val text = input.text?.toString()?.trim().orEmpty()
        activity.lifecycleScope.launch { AdblockListUpdateTask().loadMemories(activity, memory, text) }
    }
}
