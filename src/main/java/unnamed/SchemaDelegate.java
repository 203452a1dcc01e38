/*
 * Adapts Room's RoomOpenDelegate, whose callbacks take an androidx.sqlite SQLiteConnection, to
 * subclasses that work with a SqliteDatabase. Each final override wraps the connection in a new
 * SqliteDatabase and calls the abstract method of the same name. A subclass therefore implements
 * only the SqliteDatabase versions. Room decides when each callback runs, and the schema check's
 * result is converted back into Room's own type on return.
 */
package unnamed;

import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLiteConnection;

/**
 * Room's RoomOpenDelegate whose callbacks receive the connection as a SqliteDatabase.
 */
public abstract class SchemaDelegate extends RoomOpenDelegate {

    public SchemaDelegate(int version, String identityHash, String legacyIdentityHash) {
        super(version, identityHash, legacyIdentityHash);
    }

    public abstract void createAllTables(SqliteDatabase db);

    public abstract void dropAllTables(SqliteDatabase db);

    public abstract void onCreate(SqliteDatabase db);

    public abstract void onOpen(SqliteDatabase db);

    public abstract void onPreMigrate(SqliteDatabase db);

    public abstract void onPostMigrate(SqliteDatabase db);

    /**
     * Returns this class's ValidationResult, not Room's; the bridge below converts it.
     */
    public abstract ValidationResult onValidateSchema(SqliteDatabase db);

    /**
     * Outcome of a schema check: RoomOpenDelegate.ValidationResult with the message first.
     */
    public static final class ValidationResult {
        /**
         * The expected-versus-found text returned with a schema check.
         */
        public final String expectedFoundMsg;
        public final boolean isValid;

        public ValidationResult(String expectedFoundMsg, boolean isValid) {
            this.expectedFoundMsg = expectedFoundMsg;
            this.isValid = isValid;
        }
    }

    @Override
    public final void createAllTables(SQLiteConnection connection) {
        createAllTables(new SqliteDatabase(connection));
    }

    @Override
    public final void dropAllTables(SQLiteConnection connection) {
        dropAllTables(new SqliteDatabase(connection));
    }

    @Override
    public final void onCreate(SQLiteConnection connection) {
        onCreate(new SqliteDatabase(connection));
    }

    @Override
    public final void onOpen(SQLiteConnection connection) {
        onOpen(new SqliteDatabase(connection));
    }

    @Override
    public final void onPreMigrate(SQLiteConnection connection) {
        onPreMigrate(new SqliteDatabase(connection));
    }

    @Override
    public final void onPostMigrate(SQLiteConnection connection) {
        onPostMigrate(new SqliteDatabase(connection));
    }

    @Override
    public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection connection) {
        // Room's ValidationResult takes isValid first and the message second, the reverse of this
        // class's constructor, so the arguments are swapped.
        ValidationResult result = onValidateSchema(new SqliteDatabase(connection));
        return new RoomOpenDelegate.ValidationResult(result.isValid, result.expectedFoundMsg);
    }
}
