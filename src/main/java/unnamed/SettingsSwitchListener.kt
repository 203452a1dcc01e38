package unnamed

import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import dev.qki.browser.ui.SettingsActivity
import kotlinx.coroutines.launch

/**
 * Settings-screen switches that store their state: kind 0 the image-loading switch, kind 1 the
 * desktop-site switch (written by WebViewConfigurator's cases 3 and 2).
 */
class SettingsSwitchListener(private val activity: SettingsActivity, private val kind: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        val caseIndex = if (kind == 0) 3 else 2
        activity.lifecycleScope.launch { WebViewConfigurator(activity, checked, caseIndex).run() }
    }
}
