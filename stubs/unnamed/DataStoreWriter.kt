// Stand-in for the write entry of DataStore's internal DataStoreImpl (writes new data to the store's file, optionally
// also into its in-memory cache, and returns the new data version): only the members this code calls.
package unnamed

interface DataStoreWriter {
    suspend fun writeData(newData: Any?, updateCache: Boolean): Int
}
