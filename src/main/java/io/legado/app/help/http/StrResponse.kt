package io.legado.app.help.http

/** A fetched page: the final url after redirects and the decoded body. */
data class StrResponse(
    val url: String,
    val body: String?,
)
