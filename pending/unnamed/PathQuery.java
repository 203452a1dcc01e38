/*
 * Wraps a JsonPath for evaluation and may rewrite it in the constructor. When the path's last node
 * is an ArrayNode and its first step is a ValueNode, the steps before the first ArrayNode become a
 * nested root query. That query is attached as the array node's only filter, and the stored path
 * then restarts at the array node. execute evaluates the stored path against an input and collects
 * into a fresh EventContext.
 */
package unnamed;

import java.util.Arrays;

public final class PathQuery {
    public static final Logger3 logger = LoggerFactory.getLogger(PathQuery.class);
    public final boolean isRoot;
    public final JsonPath path;

    @Override
    public final String toString() {
        return this.path.toString();
    }

    public PathQuery(JsonPath jsonPath, boolean isRoot) {
        if (jsonPath.last instanceof ArrayNode && jsonPath.next() instanceof ValueNode) {
            PathNode node = jsonPath;
            PathNode previous = null;
            // The first step lands on the ValueNode, so previous is set before any ArrayNode can
            // stop the loop, and it is never null at the cut below.
            while (true) {
                node = node.next();
                if (node == null || node instanceof ArrayNode) {
                    break;
                }
                previous = node;
            }
            if (node instanceof ArrayNode) {
                previous.nextNode = null;
                jsonPath.last = previous;
                Filter filter = new Filter();
                filter.expected = Boolean.FALSE;
                filter.query = new PathQuery(jsonPath, true);
                filter.operator = 2;
                ((ArrayNode) node).filters = Arrays.asList(filter);
                JsonPath jsonPath2 = new JsonPath((char) 36);
                jsonPath2.last = node;
                jsonPath2.nextNode = node;
                jsonPath = jsonPath2;
            }
        }
        this.path = jsonPath;
        this.isRoot = isRoot;
    }

    public final EventContext execute(Object input, Object extra, Callback callback) {
        Logger3 logger3 = logger;
        if (logger3.isDebugEnabled()) {
            logger3.debug(this.path.toString());
        }
        EventContext eventContext = new EventContext(this, extra, callback);
        try {
            this.path.evaluate("", EventSink.DEFAULT, input, eventContext);
        } catch (QueryException ignored) {
        }
        return eventContext;
    }
}
