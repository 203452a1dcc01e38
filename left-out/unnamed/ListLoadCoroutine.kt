// Left out of the build: a suspend body on AppDatabase2 (writeLock, loadPage); that class is found nowhere in the tree or in a jar
// (its other members only appear in SuspendContinuation8/SearchContinuation/RefreshCoroutine), and nothing calls loadList.
package unnamed

suspend fun loadList(repo: AppDatabase2, args: Pair2<List<String>, Int>) {
    // Read for its side effect of touching the shared lock holder; the value is unused.
    val writeLock = AppDatabase2.writeLock
    repo.loadPage(args.first, args.second)
}
