/*
 * A coroutine body that calls owner.execute once and then finishes with Unit. It has two states:
 * at label 0 it runs execute, and at label 1 it only rethrows a failed result on resume. create
 * and invoke build a fresh instance for each start, so each run begins at label 0. The variant
 * picks one of two branches, and both branches do the same work.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class OwnerResumeContinuation(
    @JvmField val owner: Owner,
    continuation: ResumeHandle?,
    @JvmField val variant: Int
) : SuspendBlock(2, continuation), Function2<Any?, Any?, Any?> {
    @JvmField
    var label: Int = 0

    /**
     * The incoming value is ignored. Only owner and completion carry over, and variant collapses
     * to 0 or 1, so a variant of 5 becomes 1.
     */
    override fun create(value: Any?, completion: ResumeHandle): ResumeHandle {
        val selected = variant
        val target = owner
        return when (selected) {
            0 -> OwnerResumeContinuation(target, completion, 0)
            else -> OwnerResumeContinuation(target, completion, 1)
        }
    }

    /**
     * The casts throw ClassCastException if scope is not a CoroutineScope or completion is not a
     * ResumeHandle.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? {
        val selected = variant
        val unit = UnitResult.INSTANCE
        val coroutineScope = scope as CoroutineScope
        val continuation = completion as ResumeHandle
        return when (selected) {
            0 -> (create(coroutineScope, continuation) as OwnerResumeContinuation).invokeSuspend(unit)
            else -> (create(coroutineScope, continuation) as OwnerResumeContinuation).invokeSuspend(unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val selected = variant
        var value: Any? = UnitResult.INSTANCE
        val target = owner
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        when (selected) {
            0 -> {
                val state = label
                if (state != 0) {
                    // Label 1 means execute suspended earlier and this call is its resumption, so
                    // only the result is checked.
                    if (state == 1) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    // The label moves to 1 before execute, so a later resume takes the resume path
                    // instead of running execute again.
                    label = 1
                    // The suspended marker is passed up to the caller. Any other return lets this
                    // call finish at once with Unit.
                    if (target.execute(this) === suspended) {
                        value = suspended
                    }
                }
                return value
            }
            else -> {
                val state = label
                if (state != 0) {
                    if (state == 1) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    label = 1
                    if (target.execute(this) === suspended) {
                        value = suspended
                    }
                }
                return value
            }
        }
    }
}
