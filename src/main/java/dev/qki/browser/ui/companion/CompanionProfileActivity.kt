package dev.qki.browser.ui.companion

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.materialswitch.MaterialSwitch
import dev.qki.browser.R
import kotlinx.coroutines.launch
import unnamed.ActionClickListener
import unnamed.CompanionProfileJob
import unnamed.CompanionSaveCoroutine
import unnamed.ContextHolder
import unnamed.EdgeToEdgeHelper
import unnamed.Profile
import unnamed.SettingsRepository

/** The companion's profile: nicknames, quiet mode, its memories and deleting all its data. */
class CompanionProfileActivity : ContextHolder() {
    val settingsRepo: Lazy<SettingsRepository> = lazy { SettingsRepository(this) }
    lateinit var binding: Binding

    /** The profile as the server last returned it. */
    var companionSession: Profile? = null

    /** Set while the quiet switch is changed by code, so its listener does not save. */
    var suppressListener = false

    /** The views the profile jobs use. */
    class Binding(
        @JvmField val info: TextView,
        @JvmField val botNickname: EditText,
        @JvmField val userNickname: EditText,
        @JvmField val quietSwitch: MaterialSwitch,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_companion_profile)
        EdgeToEdgeHelper.apply(this, findViewById<View>(R.id.companion_profile_root)!!)
        findViewById<MaterialToolbar>(R.id.companion_profile_toolbar)!!.setNavigationOnClickListener { finish() }
        binding = Binding(
            findViewById(R.id.companion_profile_info)!!,
            findViewById(R.id.companion_profile_bot_nickname)!!,
            findViewById(R.id.companion_profile_user_nickname)!!,
            findViewById(R.id.companion_profile_quiet)!!,
        )
        findViewById<View>(R.id.companion_profile_bot_nickname_save)!!.setOnClickListener {
            val value = binding.botNickname.text.toString().trim()
            lifecycleScope.launch { CompanionSaveCoroutine.saveNickname(this@CompanionProfileActivity, true, value) }
        }
        findViewById<View>(R.id.companion_profile_user_nickname_save)!!.setOnClickListener {
            val value = binding.userNickname.text.toString().trim()
            lifecycleScope.launch { CompanionSaveCoroutine.saveNickname(this@CompanionProfileActivity, false, value) }
        }
        binding.quietSwitch.setOnCheckedChangeListener { _, checked ->
            if (!suppressListener) {
                lifecycleScope.launch {
                    CompanionSaveCoroutine.saveQuietMode(this@CompanionProfileActivity, checked, if (checked) "quiet" else "normal")
                }
            }
        }
        findViewById<View>(R.id.companion_profile_memories)!!.setOnClickListener {
            startActivity(Intent(this, CompanionMemoriesActivity::class.java))
        }
        findViewById<View>(R.id.companion_profile_delete_all)!!.setOnClickListener {
            val input = EditText(this)
            input.hint = getString(R.string.companion_delete_all_hint)
            AlertDialog.Builder(this)
                .setTitle(R.string.companion_delete_all)
                .setView(input)
                .setPositiveButton(R.string.companion_ok, ActionClickListener(input, this, 2))
                .setNegativeButton(R.string.companion_cancel, null)
                .show()
        }
        lifecycleScope.launch { CompanionProfileJob(this@CompanionProfileActivity, 3).run() }
    }

    /** Shows the loaded profile. */
    fun onSessionReady(session: Profile) {
        binding.info.text = if (session.bio.isBlank()) session.displayName else session.displayName + "\n" + session.bio
        binding.botNickname.setText(session.botNickname)
        binding.userNickname.setText(session.userNickname)
        suppressListener = true
        binding.quietSwitch.isChecked = session.notificationLevel == "quiet"
        suppressListener = false
    }

    /** A setting was saved: the chat screen reloads when this screen closes. */
    fun closeAfterSave() {
        setResult(RESULT_CANCELED)
        finish()
    }

    companion object {
        @JvmField var classFlags = 0
    }
}
