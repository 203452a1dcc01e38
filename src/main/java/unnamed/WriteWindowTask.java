/*
 * When invoked, sends an HTTP/2 window update for one stream through the connection's writer and
 * returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import java.io.IOException;
import kotlin.Unit;

public final class WriteWindowTask implements Function0 {
    public final Http2Connection connection;
    public final int streamId;
    public final long increment;

    public WriteWindowTask(Http2Connection connection, int streamId, long increment) {
        this.connection = connection;
        this.streamId = streamId;
        this.increment = increment;
    }

    @Override
    public final Object invoke() {
        Http2Connection connection = this.connection;
        int streamId = this.streamId;
        long increment = this.increment;

        // An IOException while writing is not rethrown. It fails the whole connection, using
        // PROTOCOL_ERROR as both error codes and passing the exception along.
        try {
            connection.writer.windowUpdate(streamId, increment);
        } catch (IOException e) {
            ErrorCode errorCode = ErrorCode.PROTOCOL_ERROR;
            connection.failConnection(errorCode, errorCode, e);
        }

        return Unit.INSTANCE;
    }
}
