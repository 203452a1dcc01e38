package unnamed

suspend fun loadList(repo: AppDatabase2, args: Pair2<List<String>, Int>) {
    // Read for its side effect of touching the shared lock holder; the value is unused.
    val writeLock = AppDatabase2.writeLock
    repo.loadPage(args.first, args.second)
}
