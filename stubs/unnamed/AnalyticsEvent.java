// Stand-in for media3 DefaultAnalyticsCollector's per-event lambdas (kind = the event): only the members this code calls.
package unnamed;

public final class AnalyticsEvent implements ListenerEvent {
    public final int kind;

    public AnalyticsEvent(int kind) {
        this.kind = kind;
    }

    /** The events sent through this class (player released, DRM keys removed) carry nothing the listeners here read. */
    @Override
    public void invoke(Object listener) {
    }
}
