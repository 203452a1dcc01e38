// Stand-in for datatransport DefaultScheduler's critical section that persists an event for upload: only the members this code calls.
package unnamed;

public final class IndexedTask implements Runnable {
    public final int kind;
    public final TransportScheduler scheduler;
    public final BackendContext context;
    public final TransportEvent event;

    public IndexedTask(int kind, TransportScheduler scheduler, BackendContext context, TransportEvent event) {
        this.kind = kind;
        this.scheduler = scheduler;
        this.context = context;
        this.event = event;
    }

    /** There is no telemetry backend here, so the event is not stored. */
    @Override
    public void run() {
    }
}
