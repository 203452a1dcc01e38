// Stand-in for a library class that queues items in an ArrayDeque: only the members this code calls.
package unnamed;

import kotlin.collections.ArrayDeque;

public class QueueOwner {
    public final ArrayDeque<Object> queue = new ArrayDeque<>();
}
