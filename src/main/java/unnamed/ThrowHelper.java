/*
 * Static helpers that build and throw exceptions, so callers can raise protocol, data, argument,
 * state and unsupported errors in one call. Every method throws, and none returns normally.
 */
package unnamed;

public final class ThrowHelper {
    public static void throwUnsupported() throws UnsupportedMessageException {
        throw new UnsupportedMessageException();
    }

    public static void throwNegativeSize(int i, int i2) {
        // i sets only the builder's initial capacity, not its content, so the message depends on
        // i2 alone.
        StringBuilder sb = new StringBuilder(i);
        sb.append("serialized size must be non-negative, was ").append(i2);
        throw new IllegalStateException(sb.toString());
    }

    public static void throwIllegalArgument(Object obj, String str) {
        // The message is str followed by the string form of obj, so 'bad value: ' with 7 gives
        // 'bad value: 7'.
        StringBuilder sb = new StringBuilder(str);
        sb.append(obj);
        throw new IllegalArgumentException(sb.toString());
    }

    public static void throwProtocolError(String str) throws ProtocolErrorException {
        throw new ProtocolErrorException(str);
    }

    public static void throwDataError(String str) throws DataErrorException {
        throw new DataErrorException(str);
    }

    public static void fail(String str) {
        throw new IllegalArgumentException(str);
    }

    public static void invalidWireType() throws androidx.datastore.preferences.protobuf.InvalidProtocolBufferException {
        throw new androidx.datastore.preferences.protobuf.InvalidProtocolBufferException.InvalidWireTypeException("Protocol message tag had invalid wire type.");
    }
}
