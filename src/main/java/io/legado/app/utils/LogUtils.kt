package io.legado.app.utils

import java.io.File

object LogUtils {

    private const val EXPIRE_MILLIS = 7L * 24 * 60 * 60 * 1000

    /** Deletes a log file that is older than seven days, and any leftover lock file. */
    @JvmStatic
    fun b(file: File) {
        val expiredTime = System.currentTimeMillis() - EXPIRE_MILLIS
        if (file.lastModified() < expiredTime || file.name.endsWith(".lck")) {
            file.delete()
        }
    }
}
