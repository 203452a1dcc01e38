package unnamed

/** The built-in model list, used until the account sync brings the server's list. */
object ChatModels {
    @JvmField
    val defaults: List<ChatModel> = listOf(ChatModel("gpt-5.6-luna", "GPT-5.6 Luna", ""))

    /** The preset with this id, else the first preset. */
    @JvmStatic
    fun find(id: String): ChatModel = defaults.firstOrNull { it.id == id } ?: defaults[0]

    /** The preset's name for this id, else the fallback. */
    @JvmStatic
    fun displayName(id: String, fallback: String): String =
        defaults.firstOrNull { it.id == id }?.name ?: fallback
}
