package unnamed

import java.util.UUID

object IconResolver {
    /** The random source of the resolver (touched by callers to load the class). */
    @JvmField
    val random = java.security.SecureRandom()

    /** A fresh id for one client event (an impression or an article open). */
    @JvmStatic
    fun newEventId(): String = UUID.randomUUID().toString()

    /** The 16 bytes of a UUID string, or null when [id] is not one. */
    @JvmStatic
    fun uuidBytes(id: String?): ByteArray? {
        val text = id?.trim().orEmpty()
        if (text.length != 36) return null
        val uuid = runCatching { UUID.fromString(text) }.getOrNull() ?: return null
        return java.nio.ByteBuffer.allocate(16).putLong(uuid.mostSignificantBits).putLong(uuid.leastSignificantBits).array()
    }

    /** The canonical (lower-case) form of a UUID string, or null when [id] is not one. */
    @JvmStatic
    fun canonicalId(id: String?): String? = TagNormalizer.normalizeUuid(id)

    /** A new time-ordered (version 7) UUID: 48 bits of Unix milliseconds, then random bits. */
    @JvmStatic
    fun newId(): String {
        val bytes = ByteArray(16)
        java.security.SecureRandom().nextBytes(bytes)
        val millis = System.currentTimeMillis()
        for (i in 0 until 6) bytes[i] = (millis shr (40 - 8 * i)).toByte()
        bytes[6] = ((bytes[6].toInt() and 0x0F) or 0x70).toByte()
        bytes[8] = ((bytes[8].toInt() and 0x3F) or 0x80).toByte()
        val buffer = java.nio.ByteBuffer.wrap(bytes)
        return UUID(buffer.long, buffer.long).toString()
    }
}
