package unnamed

/** One row of the source manager: a stored book source and its flags. */
data class NovelSourceInfo(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val enabled: Boolean,
    @JvmField val builtin: Boolean,
)
