// Stand-in for DataStore's internal DataStoreImpl (its lazily made storage connection and its state channel): only the members this code calls.
package unnamed;

import kotlin.Lazy;
import kotlinx.coroutines.channels.SendChannel;

public class Repository {
    public final Lazy lazy;
    public final Events events;

    public Repository(Lazy lazy, Events events) {
        this.lazy = lazy;
        this.events = events;
    }

    /** The coordinator that hands out the store's data versions; set by whoever builds the store. */
    public ResultSource coordinator;

    public ResultSource versionCounter() {
        return coordinator;
    }

    /** Receives the store's state changes. */
    public interface Events {
        void send(Object state);
    }
}
