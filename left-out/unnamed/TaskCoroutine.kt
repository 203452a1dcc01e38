// Left out of the build: nothing constructs it; kind 0 reads ImportHost.repository().find(id).load() (a camera-pipe stand-in with no
// such members) and kind 1 BookViewModel.settings.store/StoreUpdates/select(id), which are found nowhere in the tree or in a jar.
package unnamed

class TaskCoroutine private constructor(
    private val kind: Int,
    private val id: Int,
    private val owner: Any?
) {

    /**
     * Kind 0 loads an item through the host's repository; kind 1 selects the id in the view
     * model's store.
     */
    constructor(host: ImportHost, id: Int) : this(0, id, host)

    constructor(id: Int, viewModel: BookViewModel) : this(1, id, viewModel)

    suspend fun run(): Any? {
        return when (kind) {
            0 -> {
                val host = owner as ImportHost
                host.repository().find(id).load()
            }

            else -> {
                val vm = owner as BookViewModel
                StoreUpdates.update(vm.settings.store) { state -> state.select(id) }
                // Kind 1 returns Unit; only kind 0 returns a loaded value.
                Unit
            }
        }
    }
}
