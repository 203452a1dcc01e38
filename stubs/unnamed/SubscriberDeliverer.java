// Stand-in for a library registry that delivers a map entry to a subscriber: only the members this code calls.
package unnamed;

import java.util.Map;

public interface SubscriberDeliverer {
    void deliver(Subscriber subscriber, Map.Entry entry);
}
