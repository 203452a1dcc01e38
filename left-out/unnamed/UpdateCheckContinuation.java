// Left out of the build: compiler-made continuation frame of UpdateChecker.loadReleases(Object, Continuation),
// a suspend fun no code or jar has (the release fetch is FetchReleaseAction / BackgroundTask 0); nothing creates this frame.
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class UpdateCheckContinuation extends ContinuationImpl {
        public Object result;
        public final UpdateChecker checker;
        public int label;
        public UpdateCheckContinuation(UpdateChecker checker, Continuation completion) {
            super(completion);
            this.checker = checker;
        }
        @Override
        public final Object invokeSuspend(Object result) {
            this.result = result;
            // Sets the sign bit of label and keeps its lower bits; loadReleases then gets this
            // same continuation.
            this.label |= Integer.MIN_VALUE;
            return this.checker.loadReleases(null, this);
        }
    }
