package unnamed;

import java.util.Iterator;
import java.util.List;

/**
 * Dispatcher that sends one message to every integer target in its list, after a single accepts
 * check.
 */
public final class MultiTargetHandler extends MessageDispatcher {
    public final StringList targets;

    public MultiTargetHandler(StringList stringList) {
        this.targets = stringList;
    }

    @Override
    public final boolean isSingle() {
        // Reports single only for exactly one target; an empty list is not single.
        return this.targets.items.size() == 1;
    }

    @Override
    public final void dispatch(String string, EventSink eventSink, Object object, EventContext eventContext) {
        List items = this.targets.items;
        // Filtering happens once for the whole message, not per target; if rejected, no target
        // receives it.
        if (this.accepts(string, object, eventContext)) {
            // A one-item list skips the iterator; the result matches the loop.
            if (items.size() == 1) {
                this.deliverTo((Integer)items.get(0), string, object, eventContext);
            } else {
                Iterator iterator = items.iterator();
                while (iterator.hasNext()) {
                    Integer n = (Integer)iterator.next();
                    this.deliverTo(n, string, object, eventContext);
                }
            }
        }
    }

    @Override
    public final String describe() {
        return this.targets.toString();
    }
}
