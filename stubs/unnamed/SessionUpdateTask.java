// Stand-in for media3 BackgroundThreadStateHandler's main-thread publish of a state computed in the background.
package unnamed;

public final class SessionUpdateTask implements Runnable {
    public final AudioSessionHolder holder;
    public final Object state;
    public final int kind;

    public SessionUpdateTask(AudioSessionHolder holder, Object state, int kind) {
        this.holder = holder;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public void run() {
        holder.foregroundState = state;
    }
}
