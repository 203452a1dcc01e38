// Stand-in for media3's AudioManagerCompat (the process-wide AudioManager): only the members this code calls.
package unnamed;

import android.content.Context;
import android.media.AudioManager;

public final class AudioManagerProvider {
    public static AudioManager audioManager;

    private AudioManagerProvider() {
    }

    /** The AudioManager of the application, fetched once. */
    public static synchronized AudioManager get(Context context) {
        if (audioManager == null) {
            audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        }
        return audioManager;
    }
}
