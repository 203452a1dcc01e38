package unnamed

import android.content.Intent

/** How the chat screen introduces the assistant chosen in the picker (extra `agent_slug`). */
class AssistantIntro(
    val title: String,
    val suggestions: List<String>?,
    val emptyHint: String,
    val greeting: String,
) {
    companion object {
        /** The intro of the preset named by the intent's `agent_slug`, or null for the plain chat. */
        @JvmStatic
        fun fromIntent(intent: Intent?): AssistantIntro? {
            val slug = intent?.getStringExtra("agent_slug")?.trim().orEmpty()
            if (slug.isEmpty()) return null
            val preset = AssistantPresets.presets.firstOrNull { (it as AssistantPreset).id == slug } as AssistantPreset?
                ?: return null
            return AssistantIntro(preset.emoji + " " + preset.name, preset.prompts, preset.description, preset.greeting)
        }
    }
}
