// Stand-in for camera-pipe's pair of extra session arguments (a kotlin Pair in camera-pipe): only the members this code calls.
package unnamed;

public class SessionOptions {
    public final Object first;
    public final Object second;

    public SessionOptions(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
