// Stand-in for a library internal of unknown origin (library code, not rebuilt): only the members the
// library copies in unnamed use.
package unnamed;

/** Hands a message to targets; subclasses say which. */
public abstract class MessageDispatcher {
    public abstract boolean isSingle();

    public abstract void dispatch(String name, EventSink sink, Object message, EventContext context);

    public abstract String describe();

    public boolean accepts(String name, Object message, EventContext context) {
        return true;
    }

    public void deliverTo(Integer target, String name, Object message, EventContext context) {
    }
}
