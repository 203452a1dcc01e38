// Stand-in for a library serial dispatcher that runs a queued task after its gate fires: only the members this code calls.
package unnamed;

public class SerialDispatcher {
    /** The signal fired before the task runs (a PendingSignal). */
    public Object gate;
    /** The latch counted down while the task runs (a CountDownLatchHolder). */
    public Object latchHolder;
}
