// Left out of pending/unnamed/NovelViewModelTasks.kt (a member of class NovelViewModelTasks): it calls hasPendingImport,
// loadPendingImport, currentImports (repository) and applyImport (view model), which exist nowhere; no code shows what a pending import is.
    suspend fun applyPendingImport() {
        val repository = viewModel.novelRepository
        // With nothing pending this returns early, so applyImport is never called and state is
        // left untouched.
        if (!repository.hasPendingImport()) {
            return
        }
        val pending = repository.loadPendingImport()
        val current = repository.currentImports()
        // applyImport runs on Main after both loads finish, so it always gets the pending import
        // and the current imports together.
        withContext(Dispatchers.Main) {
            viewModel.applyImport(pending, current)
        }
    }

