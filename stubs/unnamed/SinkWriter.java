// Stand-in for media3's builder::add method reference as the library copies name it (library code, not
// rebuilt): hands each result to the sink.
package unnamed;

public final class SinkWriter implements ResultSink {
    public final ByteSink sink;
    public final int kind;

    public SinkWriter(ByteSink sink, int kind) {
        this.sink = sink;
        this.kind = kind;
    }

    @Override
    public void accept(Object result) {
        sink.add(result);
    }
}
