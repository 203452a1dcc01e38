// Stand-in for media3's AudioSink.Listener as the audio renderer implements it (it knows its renderer).
package unnamed;

public class SinkListener {
    /** The renderer that owns this listener (a MediaAudioRenderer). */
    public Object renderer;
}
