/*
 * Pairs a fixed key with an optional string value.
 */
package io.legado.app.data.entities

data class Cache(
    val key: String = "",
    var value: String? = null,
)
