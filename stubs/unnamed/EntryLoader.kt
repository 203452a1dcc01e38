// Stand-in for a library loader whose entries are loaded in a suspend call: only the member this code calls.
package unnamed

interface EntryLoader {
    suspend fun loadEntries()
}
