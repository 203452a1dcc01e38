/*
 * Integer codes for book, rss and tts sources; Type limits annotated Int parameters to these three
 * values, checked at lint time only.
 */
package io.legado.app.constant

import androidx.annotation.IntDef

object SourceType {
    const val book = 0
    const val rss = 1
    const val tts = 2

    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.VALUE_PARAMETER)
    @IntDef(book, rss, tts)
    annotation class Type
}
