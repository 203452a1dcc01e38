package unnamed

/** The AI account as the backend reports it. */
class AccountStatus(
    val balance: String,
    val unitPrice: String,
    val unitScale: Long,
    val models: List<ChatModel>,
    val visionEnabled: Boolean,
    val imageGenEnabled: Boolean,
    val maxTokens: Int,
    val selectedModel: String,
    val defaultModel: String,
    val enabled: Boolean,
    val disabledReason: String,
)
