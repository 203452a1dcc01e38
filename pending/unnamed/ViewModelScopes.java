package unnamed;

import kotlin.coroutines.CoroutineContext;
import androidx.lifecycle.ViewModel;

/**
 * Gives each ViewModel one coroutine scope, stored as a tag on it.
 */
public abstract class ViewModelScopes {

    public static final CacheMap lock = new CacheMap(16);

    public static final ViewModelCoroutineScope getViewModelScope(ViewModel viewModel) {
        ViewModelCoroutineScope scope;
        // Lookup and creation share one lock so concurrent callers cannot create two scopes for
        // the same ViewModel.
        synchronized (lock) {
            scope = (ViewModelCoroutineScope) viewModel.getTag("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY");
            if (scope == null) {
                // Falls back to an empty context when no main dispatcher is available
                CoroutineContext context = EmptyContext.INSTANCE;
                try {
                    context = MainDispatchers.dispatcher.immediate;
                } catch (MissingImplementationError | IllegalStateException ignored) {
                }
                scope = new ViewModelCoroutineScope(context.plus(CoroutineUtils.createScope()));
                viewModel.setTag("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY", scope);
            }
        }
        return scope;
    }
}
