/*
 * Builds a sign-in form in code: an optional hint, account and password fields, and two buttons
 * that both call submit. submit checks the input, disables both buttons and starts runAuthFlow in
 * the activity's lifecycle scope. auth signs in or registers through runAccountAuth, and
 * applyContextCompanionAuth writes the token and account in one DataStore edit.
 */
package dev.qki.browser.ui.account

import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.lifecycleScope
import dev.qki.browser.R
import kotlinx.coroutines.launch
import unnamed.InviteResult
import unnamed.PreferenceKeys
import unnamed.SettingsRepository
import unnamed.runAccountAuth
import unnamed.runAuthFlow

/**
 * Account sign-in / register screen (started for a result, e.g. by the companion chat when it
 * needs an account; extra `hint` explains why). On success the token is stored and the screen
 * finishes with RESULT_OK.
 */
class AccountAuthActivity : AppCompatActivity() {
    /**
     * The two buttons are kept so that submit can disable them while a request runs.
     */
    class Binding(val accountInput: EditText, val passwordInput: EditText, val primaryButton: Button, val secondaryButton: Button)

    lateinit var binding: Binding
    lateinit var settings: SettingsRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        settings = SettingsRepository(this)
        // A missing extra shows an empty line instead of null.
        val hint = TextView(this).apply { text = intent.getStringExtra("hint").orEmpty() }
        val account = EditText(this).apply { setHint(R.string.invite_account_hint); setSingleLine() }
        val password = EditText(this).apply {
            setHint(R.string.invite_password_hint)
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        val login = Button(this).apply { setText(R.string.invite_login) }
        val register = Button(this).apply { setText(R.string.invite_register) }
        binding = Binding(account, password, login, register)
        login.setOnClickListener { submit(false) }
        register.setOnClickListener { submit(true) }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            listOf(hint, account, password, login, register).forEach { addView(it) }
        })
    }

    private fun submit(register: Boolean) {
        // The account is trimmed, but the password is taken exactly as typed.
        val account = binding.accountInput.text?.toString().orEmpty().trim()
        val password = binding.passwordInput.text?.toString().orEmpty()
        // Example: an account of only spaces trims to empty, and a password of 7 characters is too
        // short; either case shows the invalid-input toast and sends nothing.
        if (account.isEmpty() || password.length < 8) {
            Toast.makeText(this, R.string.invite_input_invalid, Toast.LENGTH_SHORT).show()
            return
        }
        // Disabled before launching, so a second tap cannot start a parallel request.
        binding.primaryButton.isEnabled = false
        binding.secondaryButton.isEnabled = false
        lifecycleScope.launch { runAuthFlow(register, account, password) }
    }

    /** Signs in, or registers a new account, with this device's ids. */
    suspend fun auth(register: Boolean, account: String, password: String): InviteResult =
        runAccountAuth(this, register, account, password) as InviteResult

    /** Stores the signed-in account: its token and name. */
    suspend fun applyContextCompanionAuth(token: String, result: InviteResult) {
        // A single edit, so the token and the account fields are committed together or not at all.
        settings.dataStore.edit { prefs ->
            prefs[PreferenceKeys.ACCESS_TOKEN] = token
            SettingsRepository.writeAccount(prefs, result.email, result.email)
        }
    }

    companion object {
        /** Request code of the sign-in launch. */
        const val LAUNCH_ID = 1
    }
}
