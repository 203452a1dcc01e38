// Stand-in for media3's ImmutableList.builder() call as the library copies name it (library code, not
// rebuilt).
package unnamed;

public final class Buffers {
    private Buffers() {
    }

    public static ByteSink newSink() {
        return new ByteSink();
    }
}
