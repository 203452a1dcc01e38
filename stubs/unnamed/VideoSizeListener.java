// Stand-in for the video-size callback of media3's Player.Listener as the library copies name
// it (library code, not rebuilt): only the member they call.
package unnamed;

import androidx.media3.common.VideoSize;

public interface VideoSizeListener {
    void onVideoSizeChanged(VideoSize videoSize);
}
