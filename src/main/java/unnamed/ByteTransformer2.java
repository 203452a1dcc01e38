package unnamed;

public interface ByteTransformer2 {
    /**
     * Decodes from index 0 regardless of offset, taking length bytes, with default options.
     */
    default ByteView decode(byte[] data, int offset, int length) {
        ByteSink newSink = Buffers.newSink();
        decodeInto(data, 0, length, DecodeOptions.DEFAULT, new SinkWriter(newSink, 1));
        return new ByteArrayView(newSink.toArray());
    }

    void decodeInto(byte[] bytes, int offset, int length, DecodeOptions options, ResultSink sink);

    /**
     * Does nothing unless an implementation needs state cleared.
     */
    default void reset() {
    }
}
