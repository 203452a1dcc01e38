/*
 * Integer codes for the kinds of book source; the Type annotation lets lint check that an
 * annotated Int parameter holds one of these six values.
 */
package io.legado.app.constant

import androidx.annotation.IntDef

object BookSourceType {
    const val default = 0
    const val audio = 1
    const val image = 2
    const val file = 3
    const val video = 4
    const val rss = 5

    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.VALUE_PARAMETER)
    @IntDef(default, audio, image, file, video, rss)
    annotation class Type
}
