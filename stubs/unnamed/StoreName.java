// Stand-in for datastore-preferences' internal PreferenceDataStoreSingletonDelegate: only the members this code calls.
package unnamed;

public class StoreName {
    /** The data store's name; its file is name + ".preferences_pb". */
    public final String name;

    public StoreName(String name) {
        this.name = name;
    }
}
