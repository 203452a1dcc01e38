/*
 * Finds the back button, storage usage text and clear-cache button of the music storage settings
 * layout once, after inflation.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import dev.qki.browser.R;

/** The music storage settings screen's views (layout activity_music_settings). */
public final class MusicSettingsBinding {
    public final View root;
    public final View backButton;
    /**
     * Held as a plain View, so setting text on it needs a TextView cast.
     */
    public final View storageUsageText;
    public final View clearCacheButton;

    public MusicSettingsBinding(View root) {
        this.root = root;
        backButton = root.findViewById(R.id.back_button);
        storageUsageText = root.findViewById(R.id.storage_usage_text);
        clearCacheButton = root.findViewById(R.id.clear_cache_button);
    }

    public static MusicSettingsBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached; the caller places the root itself.
        return new MusicSettingsBinding(inflater.inflate(R.layout.activity_music_settings, null, false));
    }
}
