/*
 * Mode 0 runs the pending SuspendAction and returns Unit; other modes run a file operation on the
 * handle of the GuardedScope passed first, or throw once that scope is closed.
 */
package unnamed

class ScopeLambda(val mode: Int, val pending: Any?) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(obj: Any?, obj2: Any?): Any? {
        if (mode == 0) {
            (pending as SuspendAction).execute()
            return Unit
        }
        val scope = obj as GuardedScope
        if (!scope.closed.get()) {
            return FileIoGuard.runFileOperation(scope.handle, SuspendStateMachine(scope, null, 1))
        } else {
            throw IllegalStateException("This scope has already been closed.")
        }
    }
}
