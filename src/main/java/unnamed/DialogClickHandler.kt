package unnamed

import android.content.DialogInterface
import dev.qki.browser.ui.companion.CompanionChatActivity

/** "Set now" of the nickname suggestion dialog: opens the companion profile. */
class DialogClickHandler(private val activity: CompanionChatActivity, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.openProfile()
    }
}
