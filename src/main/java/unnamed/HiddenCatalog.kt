package unnamed

/** Catalog sites the user removed from home (hidden_catalog.json): by uuid, server id, URL key and loose URL key. */
data class HiddenCatalog(
    val uuids: Set<String> = emptySet(),
    val serverIds: Set<Long> = emptySet(),
    val urlKeys: Set<String> = emptySet(),
    val looseKeys: Set<String> = emptySet(),
)
