// Stand-in for media3's MediaCodecAudioRenderer: only the members this code calls.
package unnamed;

public class MediaAudioRenderer extends RendererBase {
    public AudioEventDispatcher eventDispatcher;
    public WakeupListener wakeupListener;
}
