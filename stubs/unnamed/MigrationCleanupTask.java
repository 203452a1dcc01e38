// Stand-in for androidx.datastore's migration clean-up lambda (suspend () -> Unit calling DataMigration.cleanUp).
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Calls cleanUp synchronously and ignores completion and kind, whereas DataStore's
 * DataMigration.cleanUp is a suspend function.
 */
public final class MigrationCleanupTask implements Function1<Continuation, Object> {
    private final PrefsMigration migration;

    public MigrationCleanupTask(PrefsMigration migration, Continuation completion, int kind) {
        this.migration = migration;
    }

    @Override
    public Object invoke(Continuation continuation) {
        migration.cleanUp();
        return Unit.INSTANCE;
    }
}
