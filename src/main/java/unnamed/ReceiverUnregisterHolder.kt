package unnamed

import android.widget.Button

/** The browser menu's buttons by action, so a toggling action (NIGHT) can show its state. */
class ReceiverUnregisterHolder(private val buttons: Map<MenuAction, Button>) {
    fun setToggle(action: MenuAction, on: Boolean, onLabel: Int, offLabel: Int) {
        buttons[action]?.setText(if (on) onLabel else offLabel)
    }
}
