/*
 * Finds which session holds a surface that has become unavailable and launches a coroutine on the
 * main immediate dispatcher with that session's primary config. marketplaceLosing decides whether
 * each session's primary or secondary config surfaces are searched. The constructor builds five
 * LazyValues, each wrapping a NotifierLambda bound to this notifier with an index from 0 to 4;
 * notifyUnavailable does not read them.
 */
package unnamed;

import android.util.Log;

import java.util.Collection;
import java.util.Iterator;

public final class SessionConfigNotifier {
    public final Collection sessions;
    /**
     * True makes the search use each session's primaryConfig; false makes it use secondaryConfig.
     */
    public final boolean marketplaceLosing;
    public final LazyValue notifyLosingInvalid;
    public final LazyValue notifyLosingRegistered;
    public final LazyValue notifyWinningGracing;
    public final LazyValue notifyWinningInvalid;
    public final LazyValue notifyWinningRegistered;

    public SessionConfigNotifier(Collection collection, boolean z) {
        this.sessions = collection;
        this.marketplaceLosing = z;
        // Each lazy value gets its own lambda index, from 0 for winning-gracing to 4 for
        // losing-registered.
        NotifierLambda notifierLambda = new NotifierLambda(this, 0);
        this.notifyWinningGracing = new LazyValue(notifierLambda);
        NotifierLambda notifierLambda2 = new NotifierLambda(this, 1);
        this.notifyWinningRegistered = new LazyValue(notifierLambda2);
        NotifierLambda notifierLambda3 = new NotifierLambda(this, 2);
        this.notifyWinningInvalid = new LazyValue(notifierLambda3);
        NotifierLambda notifierLambda4 = new NotifierLambda(this, 3);
        this.notifyLosingInvalid = new LazyValue(notifierLambda4);
        NotifierLambda notifierLambda5 = new NotifierLambda(this, 4);
        this.notifyLosingRegistered = new LazyValue(notifierLambda5);
    }

    public final void notifyUnavailable(DeferrableSurface surface) {
        surface.getClass();
        if (Log2.isLoggable(3, "")) {
            Log.d("", "Unavailable " + surface + ", notify SessionConfig invalid");
        }
        // A linear search stops at the first session whose chosen config's surfaces contain the
        // surface and leaves that session in found. If no session matches, found is null.
        Iterator it = this.sessions.iterator();
        Object found;
        SessionConfigHolder config;
        do {
            if (!it.hasNext()) {
                found = null;
                break;
            }
            found = it.next();
            SessionHolder next = (SessionHolder) found;
            next.getClass();
            if (this.marketplaceLosing) {
                config = next.primaryConfig;
            } else {
                config = next.secondaryConfig;
            }
            config.getClass();
        } while (!config.getSurfaces().contains(surface));
        SessionHolder match = (SessionHolder) found;
        // Whichever config was searched, the match's primaryConfig is handed on; with no match,
        // null is passed to the task.
        SessionConfigHolder matchedConfig = match != null ? match.primaryConfig : null;
        BackgroundDispatcher dispatcher = DispatcherDefaults.DEFAULT;
        // The task is launched on the immediate main dispatcher, so when the caller is already on
        // the main thread it can start running before launch returns.
        Coroutines.launch(DispatcherDefault.scopeOf(MainDispatcherHolder.dispatcher.immediate), null, null, new CoroutineTask(matchedConfig, null, 12), 3);
    }
}
