/*
 * Shows browser settings kept in a DataStore and writes back the user's changes. onCreate binds
 * the layout's views and then, in one coroutine, restores the stored values through
 * SettingsScreenCoroutine. Only afterwards does it attach the change listeners, each of which
 * launches its own write. The default-browser line is refreshed on every resume; tapping it asks
 * for the browser role or opens the default-apps settings. The two clear buttons start clearing
 * history and cache.
 */
package dev.qki.browser.ui

import android.app.role.RoleManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import dev.qki.browser.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import androidx.datastore.preferences.core.edit
import androidx.core.widget.doAfterTextChanged
import unnamed.DomainFilters
import unnamed.NovelImportCoroutine
import unnamed.ActionAdapter
import unnamed.BrowserSettings
import unnamed.ContextHolder
import unnamed.Coroutines
import unnamed.CoroutineBlock
import unnamed.CoroutineTask
import unnamed.DarkMode
import unnamed.DataRepository
import unnamed.DefaultBrowserHelper
import unnamed.EdgeToEdgeHelper
import unnamed.SettingsRepository
import unnamed.SearchEngine
import unnamed.SettingsScreenCoroutine
import unnamed.WebViewConfigurator

/** Browser settings: ad blocking, JavaScript, image loading, desktop site, search engine, dark mode, clearing data. */
class SettingsActivity : ContextHolder() {
    lateinit var settingsRepo: SettingsRepository
    lateinit var dataRepo: DataRepository
    lateinit var binding: Binding

    /** Serialises writes of the settings store made from this screen. */
    val settingsMutex = Mutex()

    /** The screen's views. */
    class Binding(
        val root: View,
        val adBlockSwitch: CompoundButton,
        val javaScriptSwitch: CompoundButton,
        val fullscreenSwitch: CompoundButton,
        val cookiesSwitch: CompoundButton,
        val homepageText: TextView,
        val searchSpinner: Spinner,
        val darkModeSpinner: Spinner,
        val domainInput: EditText,
        val enabledCheckBox: CheckBox,
        val defaultBrowserText: TextView,
    )

    /** Result of the system's default-browser request; ActionAdapter re-checks and offers the system settings. */
    private val defaultBrowserLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { ActionAdapter(this, 0).onActivityResult(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        // Arguments are matched by position to Binding's parameters, so their order here decides
        // which view each field holds.
        binding = Binding(
            requireViewById(R.id.settings_root),
            requireViewById(R.id.settings_adblock),
            requireViewById(R.id.settings_javascript),
            requireViewById(R.id.settings_fullscreen),
            requireViewById(R.id.settings_cookies),
            // The stored whitelist is shown in, and read back from, the one domain input.
            requireViewById(R.id.settings_domains),
            requireViewById(R.id.settings_search_engine),
            requireViewById(R.id.settings_dark_mode),
            requireViewById(R.id.settings_domains),
            requireViewById(R.id.settings_adblock),
            requireViewById(R.id.settings_default_browser),
        )
        EdgeToEdgeHelper.apply(this, binding.root)
        settingsRepo = SettingsRepository(this)
        dataRepo = DataRepository(applicationContext)
        // Runs on the main thread within the activity's lifecycle. The listeners below exist only
        // after applySettings returns, so changes made before then alter the views without storing
        // anything.
        lifecycleScope.launch {
            SettingsScreenCoroutine(this@SettingsActivity).applySettings()
            // Listeners are attached after the stored values are shown, so restoring them writes nothing back.
            binding.adBlockSwitch.setOnCheckedChangeListener { _, checked ->
                lifecycleScope.launch { WebViewConfigurator(this@SettingsActivity, checked, 1).run() }
            }
            // Every text change saves the whole input, split into a set, in a coroutine of its
            // own, one per keystroke; null text is passed on as null.
            binding.domainInput.doAfterTextChanged {
                lifecycleScope.launch { NovelImportCoroutine.saveSelectedKeys(this@SettingsActivity, DomainFilters.splitToSet(it?.toString())) }
            }
            // Writes the checked state straight into the JavaScript preference.
            binding.javaScriptSwitch.setOnCheckedChangeListener { _, checked ->
                lifecycleScope.launch { settingsRepo.dataStore.edit { it[BrowserSettings.JAVASCRIPT] = checked } }
            }
            // A picked search engine is stored (spinner position = SearchEngine ordinal); the browser reads it on resume.
            binding.searchSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // SearchEngine.entries must list the engines in the spinner's order; a
                    // position past its end would throw.
                    lifecycleScope.launch { settingsRepo.dataStore.edit { it[BrowserSettings.SEARCH_ENGINE] = SearchEngine.entries[position].key } }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
            // A picked dark mode is stored and applied at once (spinner position = DarkMode ordinal). The spinner can
            // still report the restored position (it does with an accessibility service on): that one is not stored again.
            binding.darkModeSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                // Read when this listener is created, after applySettings has restored the
                // spinner, so it starts at the restored position. Example: restored 2 and the
                // spinner reports 2, so nothing happens; the user then picks 0, shown becomes 0
                // and mode 0 is applied.
                var shown = binding.darkModeSpinner.selectedItemPosition

                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    if (position == shown) return
                    shown = position
                    lifecycleScope.launch { CoroutineBlock(17, this@SettingsActivity, DarkMode.entries[position]).invoke(null) }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
        // Attached outside the coroutine, so it works as soon as onCreate ends.
        binding.defaultBrowserText.setOnClickListener { requestDefaultBrowser() }
        requireViewById<Button>(R.id.settings_clear_history).setOnClickListener {
            lifecycleScope.launch { SettingsScreenCoroutine(this@SettingsActivity).clearHistoryWithToast() }
        }
        requireViewById<Button>(R.id.settings_clear_cache).setOnClickListener {
            // Runs on the IO dispatcher, yet is still cancelled with the activity's lifecycle.
            Coroutines.launch(lifecycleScope, Dispatchers.IO, null, CoroutineTask(this, null, 13), 2)
        }
    }

    override fun onResume() {
        super.onResume()
        // The default browser can change in system settings while this screen is away, so the
        // label is read again on each resume.
        refreshDefaultBrowserStatus()
    }

    /** Shows whether this app is the default browser. */
    fun refreshDefaultBrowserStatus() {
        binding.defaultBrowserText.setText(
            if (DefaultBrowserHelper.isDefaultBrowser(this)) R.string.settings_default_browser_is_default
            else R.string.settings_default_browser
        )
    }

    private fun requestDefaultBrowser() {
        // RoleManager is only requested from API 29.
        val roleManager = if (Build.VERSION.SDK_INT >= 29) getSystemService(RoleManager::class.java) else null
        // Uses the role request when the browser role is available; otherwise, older devices
        // included, it opens the system default-apps settings.
        val intent = if (roleManager != null && roleManager.isRoleAvailable(RoleManager.ROLE_BROWSER)) {
            roleManager.createRequestRoleIntent(RoleManager.ROLE_BROWSER)
        } else {
            Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS)
        }
        // Both paths go through the same launcher, so its result handler runs whichever screen was
        // shown.
        defaultBrowserLauncher.launch(intent)
    }

    companion object {
        @JvmField var STATE_FLAGS = 0
    }
}
