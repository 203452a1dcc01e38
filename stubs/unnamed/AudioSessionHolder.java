// Stand-in for media3's BackgroundThreadStateHandler (state updated off the main thread, then posted to it): only the members this code calls.
package unnamed;

public class AudioSessionHolder {
    /** The state as last computed in the background. */
    public Object state;
    /** The state as last published on the main thread. */
    public Object foregroundState;
    /** The main-thread handler (a MainThreadHandler). */
    public Object handler;
    public Object eventHandler;
    public Object audioSessionId;
}
