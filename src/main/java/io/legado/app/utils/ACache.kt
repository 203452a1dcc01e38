/*
 * ACacheManager keeps a cache folder's total size, its file count and each file's usage time in
 * thread-safe holders. The method a fills all three by scanning the folder once.
 */
package io.legado.app.utils

import java.io.File
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

class ACache {

    class ACacheManager(val cacheDir: File) {
        val cacheSize = AtomicLong()
        val cacheCount = AtomicInteger()
        val lastUsageDates: MutableMap<File, Long> = Collections.synchronizedMap(HashMap())

        companion object {
            /** Counts the files in the cache folder and their total size, and records when each was last used. */
            @JvmStatic
            fun a(manager: ACacheManager) {
                var size = 0L
                var count = 0
                // listFiles gives null for a missing folder, and the counters then stay as they
                // were.
                manager.cacheDir.listFiles()?.let { files ->
                    for (file in files) {
                        size += file.length()
                        count += 1
                        manager.lastUsageDates[file] = file.lastModified()
                    }
                    // The new totals replace the old values instead of adding to them.
                    manager.cacheSize.set(size)
                    manager.cacheCount.set(count)
                }
            }
        }
    }
}
