// Stand-in for the runnable that delivers an update request to its holder on the holder's thread.
package unnamed;

public class PendingUpdate implements Runnable {
    public final UpdateRequest request;
    public final UpdateTarget holder;

    public PendingUpdate(UpdateRequest request, UpdateTarget holder) {
        this.request = request;
        this.holder = holder;
    }

    @Override
    public void run() {
        this.holder.lastRequest = this.request;
    }
}
