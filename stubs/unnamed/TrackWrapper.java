// Stand-in for the holder of media3 DefaultAudioSink's AudioTrack: only the members this code calls.
package unnamed;

import android.media.AudioTrack;

public class TrackWrapper {
    public AudioTrack audioTrack;
}
