package unnamed;

public final class UpdateCheckContinuation extends Continuation2 {
        public Object result;
        public final UpdateChecker checker;
        public int label;
        public UpdateCheckContinuation(UpdateChecker checker, Continuation2 completion) {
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
