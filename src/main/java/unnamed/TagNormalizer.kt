package unnamed

import java.util.UUID

/** Ids for tags and sessions. */
object TagNormalizer {
    /** A new random id, e.g. for one companion turn. */
    @JvmStatic
    fun generateId(): String = UUID.randomUUID().toString()

    /** The canonical (lower-case) form of a UUID string, or null when [value] is not one. */
    @JvmStatic
    fun normalizeUuid(value: String?): String? {
        val text = value?.trim().orEmpty()
        if (text.length != 36) return null
        return runCatching { UUID.fromString(text).toString() }.getOrNull()
    }
}
