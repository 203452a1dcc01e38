/*
 * Always returns null for any stream and path, reading nothing from the stream.
 */
package io.legado.app.utils.compress

import java.io.InputStream

object LibArchiveUtils {
    fun getByteArrayContent(inputStream: InputStream, path: String): ByteArray? = null
}
