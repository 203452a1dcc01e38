package io.legado.app.data.entities

/** A text replacement applied to chapter content. */
data class ReplaceRule(
    var pattern: String = "",
    var replacement: String = "",
    var isRegex: Boolean = true,
)
