// Stand-in for the library tree node that collects its text in a buffer.
package unnamed;

public class BufferedNode extends TreeNode {
    public final Buffer buffer = new Buffer();

    public static final class Buffer {
        public final StringBuilder text = new StringBuilder();
    }
}
