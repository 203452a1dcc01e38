@file:JvmName("NovelEngineKt")

package dev.qki.browser.novel

import io.legado.app.data.entities.BookSource
import io.legado.app.utils.GSON

// 书源序列化后的 JSON 中是否出现 startBrowser
fun BookSource.needsStartBrowser(): Boolean =
    GSON.toJson(this).contains("startBrowser")
