/*
 * Gives each ViewModel one lazily created coroutine scope, stored on the ViewModel as a closeable
 * so it is closed when the ViewModel is cleared.
 */
package unnamed;

import kotlin.NotImplementedError;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Dispatchers;
import androidx.lifecycle.ViewModel;

public abstract class ViewModelScopes {

    public static final Object lock = new Object();

    public static final ViewModelCoroutineScope getViewModelScope(ViewModel viewModel) {
        ViewModelCoroutineScope scope;
        // A single global lock makes the look-up and creation atomic, so concurrent callers on the
        // same ViewModel share one scope instead of registering two.
        synchronized (lock) {
            scope = (ViewModelCoroutineScope) viewModel.getCloseable("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY");
            if (scope == null) {
                // Falls back to an empty context when no main dispatcher is available
                CoroutineContext context = EmptyCoroutineContext.INSTANCE;
                // Main.immediate is used when a main dispatcher exists. Without one, as in plain
                // JVM tests, this throws and the empty context remains.
                try {
                    context = Dispatchers.getMain().getImmediate();
                } catch (NotImplementedError | IllegalStateException ignored) {
                }
                scope = new ViewModelCoroutineScope(context.plus(CoroutineUtils.createScope()));
                viewModel.addCloseable("androidx.lifecycle.viewmodel.internal.ViewModelCoroutineScope.JOB_KEY", scope);
            }
        }
        return scope;
    }
}
