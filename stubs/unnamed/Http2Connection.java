// Stand-in for okhttp's internal Http2Connection (peer settings, streams, writer and listener): only the members this code calls.
package unnamed;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class Http2Connection {
    public final String connectionName;
    public final Listener listener;
    public final Http2Writer writer;
    public final Object taskQueue;
    public final Map<Integer, Http2Stream> streams = new LinkedHashMap<>();
    public SparseValues peerSettings = new SparseValues();
    public Throwable failure;

    public Http2Connection(String connectionName, Listener listener, Http2Writer writer, Object taskQueue) {
        this.connectionName = connectionName;
        this.listener = listener;
        this.writer = writer;
        this.taskQueue = taskQueue;
    }

    /** Records the failure and closes every open stream with the stream code. */
    public void failConnection(ErrorCode connectionCode, ErrorCode streamCode, IOException cause) {
        failure = cause;
        for (Http2Stream stream : streams.values().toArray(new Http2Stream[0])) {
            try {
                stream.close(streamCode, cause);
            } catch (IOException ignored) {
            }
        }
        streams.clear();
    }

    /** Told about new streams and changed peer settings. */
    public interface Listener {
        void onStream(Http2Stream stream) throws IOException;

        void onSettings(Http2Connection connection, SparseValues settings);
    }
}
