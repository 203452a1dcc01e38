/*
 * Has no layout of its own: onCreate only shows a feedback dialog with subject, body and contact
 * fields, and the activity finishes when that dialog is dismissed. The dialog's show listener
 * receives the dialog, this activity and the three fields.
 */
package dev.qki.browser.ui

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputEditText
import dev.qki.browser.R
import unnamed.ContextHolder
import unnamed.DialogShowListener
import unnamed.SettingsRepository

/** Asks a leaving user what went wrong and sends it as a feedback thread. */
class UninstallRetentionActivity : ContextHolder() {
    lateinit var settingsRepo: SettingsRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        settingsRepo = SettingsRepository(this)
        // Inflated without a parent, because AlertDialog provides the container through setView.
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_feedback, null, false)
        val subject = view.findViewById<TextInputEditText>(R.id.feedback_subject)
        val body = view.findViewById<TextInputEditText>(R.id.feedback_body)
        val contact = view.findViewById<TextInputEditText>(R.id.feedback_contact)
        // Created without a click listener for the send button; the show listener set below gets
        // the dialog once its buttons exist.
        val dialog = AlertDialog.Builder(this)
            .setTitle(R.string.uninstall_title)
            .setView(view)
            .setPositiveButton(R.string.feedback_send, null)
            .setNegativeButton(android.R.string.cancel, null)
            .setOnDismissListener { if (!isFinishing) finish() }
            .create()
        // Set before show() so that it runs on the first display.
        dialog.setOnShowListener(DialogShowListener(dialog, this, subject, contact, body, 3))
        dialog.show()
    }

    companion object {
        @JvmField var CLASS_FLAGS = 0
    }
}
