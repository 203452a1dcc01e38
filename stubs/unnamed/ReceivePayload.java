// Stand-in for core's ContentInfoCompat (library code, not rebuilt):
// only the members the library copies in unnamed call.
package unnamed;

public class ReceivePayload {
    public final ClipPayload clipPayload;

    public ReceivePayload(ClipPayload clipPayload) {
        this.clipPayload = clipPayload;
    }

    @Override
    public String toString() {
        return "ContentInfoCompat{clip=" + clipPayload.getClipData() + ", source=" + clipPayload.getSource()
                + ", flags=" + clipPayload.getFlags() + "}";
    }
}
