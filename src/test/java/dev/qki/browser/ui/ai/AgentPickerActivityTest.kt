/*
 * Follows the path from ChatGptActivity's agents menu item through AgentPickerActivity and into a
 * fresh ChatGptActivity. The picker is built from the intent the chat started and is clicked at
 * position 1. The picker must finish and start the chat with that preset's id as the agent_slug
 * extra. The chat built from that intent must show the preset's emoji and name as its title, its
 * first prompt on the first suggestion chip, and the id in heroPrompt.
 */
package dev.qki.browser.ui.ai

import android.widget.ListView
import dev.qki.browser.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.AssistantPreset
import unnamed.AssistantPresets

/** From the chat's menu, picking an assistant preset opens the AI chat introduced as that preset. */
@RunWith(RobolectricTestRunner::class)
class AgentPickerActivityTest {
    @Test
    fun theChosenPresetStartsAChatWithIt() {
        val home = Robolectric.buildActivity(ChatGptActivity::class.java).setup().get()
        shadowOf(home).clickMenuItem(R.id.menu_chatgpt_agents)
        val picker = Robolectric.buildActivity(AgentPickerActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // The ListView is reached as the first child of android.R.id.content, so this lookup
        // depends on the picker's list staying at that spot.
        val list = picker.window.decorView.requireViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        // Position 1 and id 1 select the second entry, which is why the expected preset is
        // presets[1].
        list.performItemClick(null, 1, 1)
        val preset = AssistantPresets.presets[1] as AssistantPreset
        val started = shadowOf(picker).nextStartedActivity
        assertTrue(picker.isFinishing)
        assertEquals(ChatGptActivity::class.java.name, started.component!!.className)
        assertEquals(preset.id, started.getStringExtra("agent_slug"))

        val chat = Robolectric.buildActivity(ChatGptActivity::class.java, started).setup().get()
        assertEquals(preset.emoji + " " + preset.name, chat.supportActionBar!!.title)
        assertEquals(preset.prompts[0], chat.binding.chipChatgptSuggest0.text)
        assertEquals(preset.id, chat.heroPrompt)
    }
}
