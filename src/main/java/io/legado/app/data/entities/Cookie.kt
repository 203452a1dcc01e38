package io.legado.app.data.entities

/** Cookies of one domain, as one "name=value; name2=value2" string. */
data class Cookie(
    var url: String = "",
    var cookie: String = "",
)
