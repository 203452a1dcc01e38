// Stand-in for a library-internal owner of subscribers that are cancelled together: only the members this code calls.
package unnamed;

public class SubscriberRegistry {
    public SubscriberMap subscribers;
}
