package unnamed

import java.io.File

object FileNames {
    /** Name limit of the file system in UTF-8 bytes, less room for a " (n)" that makes it unique. */
    private const val MAX_NAME_BYTES = 255 - 8

    /** Shortens the base of [name] (keeping its extension) so that it fits in [dir]. */
    fun fitName(dir: File, name: String): String {
        val limit = minOf(MAX_NAME_BYTES, 4095 - dir.absolutePath.length - 1)
        if (name.toByteArray().size <= limit) return name
        val dot = name.lastIndexOf('.')
        val ext = if (dot > 0 && name.length - dot <= 16) name.substring(dot) else ""
        var base = name.substring(0, name.length - ext.length)
        while (base.isNotEmpty() && (base + ext).toByteArray().size > limit) {
            base = base.substring(0, base.offsetByCodePoints(base.length, -1))
        }
        return base + ext
    }
}
