package io.legado.app.data.entities

import io.legado.app.utils.GSON

/**
 * A source the rule engine fetches from: its key (the source url) and the request headers it sends.
 */
interface BaseSource {
    var header: String?

    fun getKey(): String

    fun getTag(): String

    fun getHeaderMap(): Map<String, String> {
        val json = header?.trim().orEmpty()
        if (!json.startsWith("{")) return emptyMap()
        val map = runCatching { GSON.fromJson(json, Map::class.java) }.getOrNull() ?: return emptyMap()
        return map.entries.associate { it.key.toString() to it.value.toString() }
    }
}
