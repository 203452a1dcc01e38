// Stand-in for okhttp's internal Http2Stream (its send window and close): only the members this code calls.
package unnamed;

import java.io.IOException;

public class Http2Stream {
    public long sendWindow;
    public ErrorCode errorCode;
    public IOException errorException;

    public synchronized void close(ErrorCode code, IOException cause) throws IOException {
        if (errorCode == null) {
            errorCode = code;
            errorException = cause;
            notifyAll();
        }
    }
}
