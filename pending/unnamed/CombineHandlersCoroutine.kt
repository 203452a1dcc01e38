/*
 * Seeds a shared value from the repository snapshot and hands each handler in the collector an
 * updater built on the same mutex, flag and value. It then clears the list so those handlers are
 * not run again, and returns the final value, its hash and the first resolved version.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object CombineHandlersCoroutine {
    @JvmStatic
    suspend fun combineHandlers(snippetProvider: Repository, collector: ActivityBinding2): Triple2 {
        val mutex = Mutex()
        val active = Ref.BooleanRef()
        val currentValue = Ref.ObjectRef<Any?>()
        currentValue.element = snippetProvider.loadSnapshot(true).second
        val updater = DataStoreUpdater(mutex, active, currentValue, snippetProvider)
        collector.list?.forEach { it(updater) }
        collector.list = null
        // withLock suspends until no other holder has the mutex, so active is set only after any
        // update holding the lock finishes.
        mutex.withLock { active.element = true }
        val finalValue = currentValue.element
        // A null value yields hash 0.
        return Triple2(finalValue, finalValue?.hashCode() ?: 0, snippetProvider.versionCounter().resolveFirst())
    }
}
