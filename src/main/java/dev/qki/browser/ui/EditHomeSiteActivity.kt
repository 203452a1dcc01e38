package dev.qki.browser.ui

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import dev.qki.browser.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.AdblockListUpdateTask
import unnamed.ContextHolder
import unnamed.EdgeToEdgeHelper
import unnamed.HomeSiteSaver
import unnamed.SettingsRepository
import unnamed.SiteEntry
import unnamed.UrlUtils
import unnamed.postHomeSite
import unnamed.saveSiteEntry
import unnamed.submit

/**
 * Adds a site to the home screen (posting it to the site catalog) or edits the home copy of one
 * (mode "edit"); the site's icon is previewed as the address is typed.
 */
class EditHomeSiteActivity : ContextHolder() {
    lateinit var binding: Binding
    lateinit var settingsRepo: SettingsRepository

    /** "edit" for an existing home site, else a new one is created. */
    var mode = ""
    var isSubmitting = false

    /** Origin of the site being edited; sites the user added are "user". */
    var siteType = "user"

    /** Home-shortcut key of the site being edited. */
    var currentKey: String? = null
    private var siteId: Long? = null
    private var iconJob: Job? = null

    /** The screen's views. */
    class Binding(val root: View, val title: EditText, val url: EditText, val icon: ImageView, val submitButton: Button)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_home_site)
        binding = Binding(
            requireViewById(R.id.edit_site_root),
            requireViewById(R.id.edit_site_title),
            requireViewById(R.id.edit_site_url),
            requireViewById(R.id.edit_site_icon),
            requireViewById(R.id.edit_site_submit),
        )
        EdgeToEdgeHelper.apply(this, binding.root)
        settingsRepo = SettingsRepository(this)
        mode = intent.getStringExtra(EXTRA_MODE).orEmpty()
        currentKey = intent.getStringExtra(EXTRA_KEY)
        siteId = intent.getLongExtra(EXTRA_SITE_ID, 0L).takeIf { it > 0L }
        intent.getStringExtra(EXTRA_SITE_TYPE)?.let { siteType = it }
        binding.title.setText(intent.getStringExtra(EXTRA_TITLE).orEmpty())
        binding.url.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val host = UrlUtils.normalize(s?.toString().orEmpty())?.let { runCatching { Uri.parse(it).host }.getOrNull() }
                iconJob?.cancel()
                if (host != null) {
                    iconJob = lifecycleScope.launch { AdblockListUpdateTask().loadRemoteImage(this@EditHomeSiteActivity, host) }
                }
            }
        })
        binding.url.setText(intent.getStringExtra(EXTRA_URL).orEmpty())
        binding.submitButton.setOnClickListener {
            if (isSubmitting) return@setOnClickListener
            val url = UrlUtils.normalize(binding.url.text.toString())
            if (url == null) {
                binding.url.error = getString(R.string.edit_home_site_url)
                return@setOnClickListener
            }
            isSubmitting = true
            binding.submitButton.isEnabled = false
            val title = binding.title.text.toString().trim().ifBlank { Uri.parse(url).host ?: url }
            lifecycleScope.launch { submit(title, url) }
        }
    }

    /** Saves the edited title and address into the home copy of the site. */
    suspend fun updateSite(title: String, url: String) {
        saveSiteEntry(SiteEntry(siteId, title, url, null, siteType))
    }

    /** Posts a new site to the catalog and puts it on the home screen. */
    suspend fun createSite(title: String, url: String) {
        val id = postHomeSite(title, url)
        siteId = id.toLongOrNull()
        saveSiteEntry(SiteEntry(siteId, title, url, null, siteType))
    }

    /** Rewrites the home shortcuts with this site; [sync] also records it with the site sync service. */
    suspend fun saveSite(sync: Boolean) {
        HomeSiteSaver(this, sync, siteId, binding.title.text.toString(), binding.url.text.toString()).save()
    }

    fun finishEdit() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {
        @JvmField var COMPANION_ID = 0
        const val EXTRA_MODE = "mode"
        const val EXTRA_KEY = "site_key"
        const val EXTRA_SITE_ID = "site_id"
        const val EXTRA_SITE_TYPE = "site_type"
        const val EXTRA_TITLE = "title"
        const val EXTRA_URL = "url"
    }
}
