/*
 * One shared Gson that leaves HTML characters unescaped, plus a parse helper that returns a
 * failure instead of throwing, also when the JSON yields null.
 */
package io.legado.app.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

val GSON: Gson by lazy {
    GsonBuilder().disableHtmlEscaping().create()
}

inline fun <reified T> Gson.fromJsonObject(json: String?): Result<T> = runCatching {
    fromJson(json, object : TypeToken<T>() {}.type) as T
        ?: throw IllegalArgumentException("解析字符串为空")
}
