/*
 * Keeps one process-wide instance bound to the application context and clears the Coil image
 * loader's memory cache on demand.
 */
package unnamed

import android.content.Context
import coil.Coil

/** Owner of the app's in-memory caches (the image loader's memory cache). */
class CacheManager private constructor(private val context: Context) {

    companion object {
        @Volatile
        private var instance: CacheManager? = null

        /**
         * The volatile field lets the fast path skip the lock; the second check under the lock
         * keeps two threads from making two instances.
         */
        @JvmStatic
        fun getInstance(context: Context): CacheManager =
            instance ?: synchronized(this) {
                instance ?: CacheManager(context.applicationContext).also { instance = it }
            }

        @JvmStatic
        fun clearAll() {
            // Before any getInstance call there is nothing to clear.
            val manager = instance ?: return
            Coil.imageLoader(manager.context).memoryCache?.clear()
        }
    }
}
