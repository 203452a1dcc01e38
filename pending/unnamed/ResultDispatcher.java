/*
 * Routes a ConnectionOutcome to the ClientConnection registered under this dispatcher's key in the
 * host ApiManager's clients map. postEvent does not deliver directly: it wraps the outcome in a
 * DispatchTask and posts it to the host's handler, so the work runs later from that handler's
 * queue. Both paths read host as an ApiManager.
 */
package unnamed;

import android.content.Context;

public final class ResultDispatcher implements ResultCallback {
    public final Object context;
    public Object host;
    public Object pending;
    public Object pendingCallback;
    public boolean flagged;
    public Object key;

    public void deliverResult(final ConnectionOutcome outcome) {
        final Object executorInstance = host;
        final ClientConnection connection = (ClientConnection) ((ApiManager) executorInstance).clients.get((ClientKey) this.key);
        // When no connection is registered for the key, the outcome is dropped without any error.
        if (connection != null) {
            connection.deliver(outcome);
        }
    }

    @Override
    public void postEvent(final ConnectionOutcome outcome) {
        final Object executorInstance = host;
        final var handler = ((ApiManager) executorInstance).handler;
        final DispatchTask runnable = new DispatchTask(this, outcome, 6, false);
        handler.post(runnable);
    }

    public ResultDispatcher(final ApiManager host, final ApiClient context, final ClientKey key) {
        this.pending = this.pendingCallback = null;
        this.flagged = false;
        this.host = host;
        this.context = context;
        this.key = key;
    }

    public ResultDispatcher(final Context context) {
        this.context = context;
        SharedInstance instance = SharedInstance.INSTANCE;
    }
}
