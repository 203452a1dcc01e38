package unnamed

/** The companion's home card state (GET /api/v1/companion/home). */
class CompanionHome(
    @JvmField val name: String,
    @JvmField val avatarKey: String,
    @JvmField val avatarValue: String,
    @JvmField val relationshipExists: Boolean,
    @JvmField val unlocked: Boolean,
    @JvmField val knownDays: Int,
    @JvmField val unreadCount: Int,
    @JvmField val showWelcomeHint: Boolean,
    @JvmField val welcomeText: String,
    @JvmField val lastMessage: ChatMessage2?,
)
