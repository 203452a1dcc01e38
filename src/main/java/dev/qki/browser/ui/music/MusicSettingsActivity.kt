package dev.qki.browser.ui.music

import android.os.Bundle
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import dev.qki.browser.R
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.BackgroundTask
import unnamed.CacheSingleton
import unnamed.ContextHolder
import unnamed.EdgeToEdgeHelper
import unnamed.MusicRepository
import unnamed.MusicSettingsBinding
import unnamed.MusicSettingsContinuation
import unnamed.SettingsClickListener

/** Music settings: shows play-cache and download usage, clears the play cache, imports a user-API source script. */
class MusicSettingsActivity : ContextHolder() {

    lateinit var binding: MusicSettingsBinding

    val musicSettings: Lazy<MusicRepository> = lazy { MusicRepository(applicationContext) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MusicSettingsBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        EdgeToEdgeHelper.apply(this, binding.root)
        binding.backButton.setOnClickListener(SettingsClickListener(this, 0))
        binding.clearCacheButton.setOnClickListener(SettingsClickListener(this, 1))
        findViewById<View>(R.id.music_script_import)!!.setOnClickListener {
            importScript(findViewById<EditText>(R.id.music_script_url)!!.text.toString().trim())
        }
    }

    /** Fetches a user-API script (https only), keeps it as files/music/user_api.js and loads the sources it declares. */
    fun importScript(url: String) {
        val manager = CacheSingleton.manager ?: return
        lifecycleScope.launch {
            val script = withContext(Dispatchers.IO, BackgroundTask(url, manager, null) as suspend CoroutineScope.() -> Any?) as String?
            if (script == null) {
                Toast.makeText(this@MusicSettingsActivity, R.string.music_script_failed, Toast.LENGTH_SHORT).show()
                return@launch
            }
            withContext(Dispatchers.IO) { File(manager.context.filesDir, "music/user_api.js").apply { parentFile?.mkdirs() }.writeText(script) }
            val sources = manager.loadSources()
            Toast.makeText(this@MusicSettingsActivity, getString(R.string.music_script_imported, sources.size), Toast.LENGTH_SHORT).show()
        }
    }

    override fun onResume() {
        super.onResume()
        refreshStorageUsage()
    }

    fun refreshStorageUsage() {
        lifecycleScope.launch { MusicSettingsContinuation(this@MusicSettingsActivity, 3).run() }
    }

    fun formatSize(bytes: Long): String = Formatter.formatShortFileSize(this, bytes)
}
