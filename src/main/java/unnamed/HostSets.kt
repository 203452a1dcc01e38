package unnamed

import java.util.Locale

/** Host sets such as the trusted hosts: entries are trimmed and lower-cased. */
object HostSets {
    /** The set with host added; a blank host leaves it unchanged. */
    @JvmStatic
    fun add(host: String, hosts: Set<String>): Set<String> {
        val normalized = host.trim().lowercase(Locale.ROOT)
        return if (normalized.isEmpty()) hosts else hosts + normalized
    }
}
