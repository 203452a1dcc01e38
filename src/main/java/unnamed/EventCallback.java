/*
 * Lifecycle observer with one callback taking the owner and the event it passed.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public interface EventCallback extends LifecycleObserver {
    void onEvent(LifecycleOwner owner, Lifecycle.Event event);
}
