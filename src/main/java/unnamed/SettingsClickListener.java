/*
 * Click listener for the music settings screen. Action 0 closes the activity. Any other value
 * launches SettingsActionBlock as a coroutine in the scope from ActivityScope.of.
 */
package unnamed;

import android.view.View;

import dev.qki.browser.ui.music.MusicSettingsActivity;

public final class SettingsClickListener implements View.OnClickListener {
    public final int action;
    public final MusicSettingsActivity activity;

    public SettingsClickListener(MusicSettingsActivity musicSettingsActivity, int i) {
        this.action = i;
        this.activity = musicSettingsActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        MusicSettingsActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.finish();
                return;
            default:
                Coroutines.launch(ActivityScope.of(activity), null, null, new SettingsActionBlock(activity, null, 0), 3);
                return;
        }
    }
}
