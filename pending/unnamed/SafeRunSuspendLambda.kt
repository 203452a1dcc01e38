/*
 * Runs one of two repository operations chosen by entity: 0 sets the enabled state and turns any
 * thrown error into ToggleError, while any other value reads the value store and wraps the result
 * in a ValueSnapshot.
 */
package unnamed

internal class SafeRunSuspendLambda(
    private val entity: Int,
    private val repository: Repository,
    private val context: Int
) {
    suspend operator fun invoke(enabled: Boolean): Any {
        // Falls back to the constructor value unless a fresh one is read while enabled
        var value = context
        return if (entity == 0) {
            val result: ToggleResult = try {
                repository.setEnabled(enabled)
            } catch (throwable: Throwable) {
                if (enabled) {
                    value = repository.valueSource().currentValue()
                }
                ToggleError(throwable, value)
            }
            ToggleOutcome(result, enabled)
        } else {
            val nullableResult = repository.valueStore.read(StoreReadSuspendLambda(3, null))
            if (enabled) {
                value = repository.valueSource().currentValue()
            }
            // When the store read returns null, the hash passed along is 0.
            ValueSnapshot(nullableResult, nullableResult?.hashCode() ?: 0, value)
        }
    }
}
