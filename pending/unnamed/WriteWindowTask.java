package unnamed;

import kotlin.jvm.functions.Function0;
import java.io.IOException;
import kotlin.Unit;

/**
 * When invoked, sends a window update of increment for streamId.
 */
public final class WriteWindowTask implements Function0 {
    public final ConnectionHandler connection;
    public final int streamId;
    public final long increment;

    public WriteWindowTask(ConnectionHandler connection, int streamId, long increment) {
        this.connection = connection;
        this.streamId = streamId;
        this.increment = increment;
    }

    @Override
    public final Object invoke() {
        ConnectionHandler connection = this.connection;
        int streamId = this.streamId;
        long increment = this.increment;

        try {
            connection.writer.windowUpdate(streamId, increment);
        } catch (IOException e) {
            ErrorCode errorCode = ErrorCode.PROTOCOL_ERROR;
            connection.closeConnection(errorCode, errorCode, e);
        }

        return Unit.INSTANCE;
    }
}
