// Stand-in for a library-internal owner of subscriptions released together: only the members this code calls.
package unnamed;

public class EventSource {
    public SubscriptionHolder subscribers;
}
