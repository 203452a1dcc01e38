/*
 * Acquires each DeferrableSurface in list order; if one throws RollbackException, the ones already
 * acquired are released in reverse and the exception is rethrown, while an empty list does
 * nothing.
 */
package unnamed;

import java.util.List;

public abstract class TaskRollback {
    public static void runAllOrRollback(List actions) throws RollbackException {
        if (actions.isEmpty()) return;

        int i = 0;
        try {
            do {
                ((DeferrableSurface) actions.get(i)).acquire();
                i++;
            } while (i < actions.size());
        } catch (RollbackException e) {
            // release the ones acquired before the failure, in reverse order
            for (i--; i >= 0; i--) ((DeferrableSurface) actions.get(i)).release();
            throw e;
        }
    }

}
