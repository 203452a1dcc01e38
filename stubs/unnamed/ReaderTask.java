// Stand-in for okhttp's internal Http2Connection.ReaderRunnable: only the members this code calls.
package unnamed;

public class ReaderTask {
    public final Http2Connection connection;

    public ReaderTask(Http2Connection connection) {
        this.connection = connection;
    }
}
