// Stand-in for the main-thread half of a media3 BackgroundThreadStateHandler update: publishes the new state.
package unnamed;

public class StateRunnable implements Runnable {
    public final AudioSessionHolder holder;
    public final Object state;
    public final int kind;

    public StateRunnable(AudioSessionHolder holder, Object state, int kind) {
        this.holder = holder;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public void run() {
        this.holder.foregroundState = this.state;
    }
}
