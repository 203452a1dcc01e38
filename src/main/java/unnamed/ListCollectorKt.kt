/*
 * Appends every flow element, nulls included, to the given list and returns it.
 */
package unnamed

import kotlinx.coroutines.flow.Flow

suspend fun <T> collectToList(input: Flow<T?>, result: ArrayList<T?>): ArrayList<T?> {
    input.collect { value -> result.add(value) }
    return result
}
