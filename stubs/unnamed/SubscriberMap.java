// Stand-in for the subscriber map of a SubscriberRegistry: only the members this code calls.
package unnamed;

import java.util.HashMap;

public class SubscriberMap extends HashMap<Object, Subscriber> {
}
