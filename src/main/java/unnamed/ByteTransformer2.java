/*
 * decode runs decodeInto with DecodeOptions.DEFAULT into a new sink through a SinkWriter and
 * returns its bytes as a ByteArrayView; reset does nothing unless overridden.
 */
package unnamed;

public interface ByteTransformer2 {
    /**
     * Decodes length bytes starting at offset, with default options.
     */
    default ByteView decode(byte[] data, int offset, int length) {
        ByteSink newSink = Buffers.newSink();
        decodeInto(data, offset, length, DecodeOptions.DEFAULT, new SinkWriter(newSink, 1));
        return new ByteArrayView(newSink.toArray());
    }

    void decodeInto(byte[] bytes, int offset, int length, DecodeOptions options, ResultSink sink);

    default void reset() {
    }
}
