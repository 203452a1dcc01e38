// Stand-in for media3's PlayerMessage as ExoPlayerImplInternal reads it: only the members this code calls.
package unnamed;

import androidx.media3.exoplayer.PlayerMessage;

public class PlaybackMessage {
    public PlayerMessage.Target target;
    public int messageType;
    public Object payload;
    public boolean processed;

    public synchronized void markProcessed(boolean delivered) {
        processed = true;
        notifyAll();
    }
}
