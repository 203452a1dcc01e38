/*
 * Gives the MD5 as 32 lowercase hex digits of the UTF-8 bytes, with null hashed like empty text.
 * The 16-digit form takes characters 8 to 23.
 */
package io.legado.app.utils

import java.security.MessageDigest

object MD5Utils {

    fun md5Encode(str: String?): String {
        val digest = MessageDigest.getInstance("MD5").digest(str.orEmpty().toByteArray())
        return digest.joinToString("") { "%02x".format(it) }
    }

    /** The middle 16 hex digits of the MD5. */
    fun md5Encode16(str: String): String = md5Encode(str).substring(8, 24)
}
