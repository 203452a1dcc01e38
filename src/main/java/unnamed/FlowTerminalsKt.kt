/*
 * Terminal flow operators that collect only until a value is found, then stop the upstream by
 * throwing an AbortFlowException tagged with a fresh owner object. Each catch rethrows aborts
 * carrying another owner, so an abort from a nested operator keeps unwinding, and then checks that
 * the coroutine is still active. A private sentinel separates having seen nothing from having seen
 * a null element.
 */
package unnamed

import java.util.NoSuchElementException
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow

suspend fun <T> Flow<T>.first(): T {
    val result = ObjectRef<Any?>()
    // Starting from the sentinel lets a null first element still count as found rather than as an
    // empty flow.
    result.element = uninitialized
    val owner = Any()
    try {
        collect { value ->
            result.element = value
            throw AbortFlowException(owner)
        }
    } catch (e: AbortFlowException) {
        if (e.owner !== owner) throw e
        coroutineContext.ensureActive()
    }
    val value = result.element
    if (value === uninitialized) {
        throw NoSuchElementException("Expected at least one element")
    }
    @Suppress("UNCHECKED_CAST")
    return value as T
}

suspend fun <T> Flow<T>.firstMatching(predicate: suspend (T) -> Boolean): T {
    val result = ObjectRef<Any?>()
    result.element = uninitialized
    val owner = Any()
    try {
        collect { value ->
            if (predicate(value)) {
                result.element = value
                throw AbortFlowException(owner)
            }
        }
    } catch (e: AbortFlowException) {
        if (e.owner !== owner) throw e
        coroutineContext.ensureActive()
    }
    val value = result.element
    if (value === uninitialized) {
        throw NoSuchElementException("Expected at least one element matching the predicate")
    }
    @Suppress("UNCHECKED_CAST")
    return value as T
}

// Takes the first emitted value and stops collecting; null when the flow is empty.
suspend fun <T> Flow<T>.firstOrNull(): T? {
    val result = ObjectRef<Any?>()
    val owner = Any()
    try {
        collect { value ->
            result.element = value
            throw AbortFlowException(owner)
        }
    } catch (e: AbortFlowException) {
        if (e.owner !== owner) throw e
        coroutineContext.ensureActive()
    }
    // No sentinel is used here, so a flow whose first element is null gives the same null as an
    // empty flow.
    @Suppress("UNCHECKED_CAST")
    return result.element as T?
}

private object uninitialized
