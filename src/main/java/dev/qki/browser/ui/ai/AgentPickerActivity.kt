/*
 * Builds one text row per assistant preset in list order, so a tapped row's position indexes the
 * same preset list. The tapped preset goes to a single CallbackDispatcher2 shared by all rows.
 */
package dev.qki.browser.ui.ai

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import unnamed.AssistantPreset
import unnamed.AssistantPresets
import unnamed.CallbackDispatcher2

/** Lists the assistant presets; picking one starts a chat with it (CallbackDispatcher2 case 1). */
class AgentPickerActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        val presets = AssistantPresets.presets as List<AssistantPreset>
        val list = ListView(this)
        list.adapter = ArrayAdapter(
            this,
            android.R.layout.simple_list_item_1,
            presets.map { "${it.emoji} ${it.name}\n${it.description}" },
        )
        val onPick = CallbackDispatcher2(this, 1)
        list.setOnItemClickListener { _, _, position, _ -> onPick.invoke(presets[position]) }
        setContentView(list)
    }

    companion object {
        @JvmField var REQUEST_CODE = 0
    }
}
