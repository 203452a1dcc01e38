// Stand-in for the subscription map of an EventSource.
package unnamed;

import java.util.HashMap;

public class SubscriptionHolder extends HashMap<Object, Subscriber> {
}
