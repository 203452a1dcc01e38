package io.legado.app.utils

import android.content.Context
import android.os.Handler
import android.os.Looper

/** The application context the engine uses; NovelEngine.init sets it. */
lateinit var appCtx: Context

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

fun runOnUI(function: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) function() else mainHandler.post(function)
}
