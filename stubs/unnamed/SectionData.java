// Stand-in for media3's TS section payload: the descriptor bytes.
package unnamed;

public class SectionData {
    public final Object data;

    public SectionData(byte[] data) {
        this.data = data;
    }
}
