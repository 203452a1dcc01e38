package dev.qki.browser.ui.music

import android.os.Bundle
import android.text.format.Formatter
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import unnamed.ContextHolder
import unnamed.EdgeToEdgeHelper
import unnamed.MusicRepository
import unnamed.MusicSettingsBinding
import unnamed.MusicSettingsContinuation
import unnamed.SettingsClickListener

/** Music storage settings: shows play-cache and download usage and clears the play cache. */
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
