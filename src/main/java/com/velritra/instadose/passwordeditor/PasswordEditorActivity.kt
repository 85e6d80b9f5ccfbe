/*
 * Runs a change-password screen. The change button reads the three text fields and checks them,
 * then runs a password update through backgroundThenMain while a spinner shows and every field and
 * button is locked. When the completion block gets the Result, the controls are unlocked and
 * either a success dialog or a failure alert appears, with PasswordEditorBroadcaster told true or
 * false. Back and cancel both just finish the activity, and back also hides the keyboard first.
 */
package com.velritra.instadose.passwordeditor

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import com.velritra.instadose.apiclient.soap.session.PasswordUpdater
import com.velritra.instadose.concurrency.backgroundThenMain
import com.velritra.instadose.core.models.Err
import com.velritra.instadose.core.models.Okay
import com.velritra.instadose.core.models.Result
import com.velritra.instadose.ui.CustomDialogBuilder
import com.velritra.instadose.ui.hideKeyboardFrom
import com.velritra.instadose.ui.showPasswordChangedDialogWith

class PasswordEditorActivity : AppCompatActivity() {

    /**
     * These views are assigned in onCreate, and the click handlers registered there read them, so
     * editPassword relies on onCreate having run.
     */
    private lateinit var currentPasswordEditText: EditText
    private lateinit var newPasswordEditText: EditText
    private lateinit var confirmNewPasswordEditText: EditText
    private lateinit var cancelEditButton: Button
    private lateinit var editButton: Button
    private lateinit var backButton: Button
    private lateinit var loadingIndicator: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_password_editor)

        loadingIndicator = findViewById(R.id.passwordEditorContentProgressBar)
        // The spinner's indeterminate drawable is tinted with button_text_color using SRC_IN, so
        // only its drawn pixels take the colour.
        val drawable = loadingIndicator.indeterminateDrawable

        // BlendModeColorFilter is only available from Android Q on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            drawable.colorFilter = BlendModeColorFilter(
                ContextCompat.getColor(this, com.velritra.instadose.ui.R.color.button_text_color),
                BlendMode.SRC_IN
            )
        } else {
            drawable.setColorFilter(
                ContextCompat.getColor(this, com.velritra.instadose.ui.R.color.button_text_color),
                PorterDuff.Mode.SRC_IN
            )
        }
        // Raising the elevation makes the spinner draw above sibling views with lower elevation
        // while it is visible.
        ViewCompat.setElevation(loadingIndicator, 10.0f)

        val titleTextView = findViewById<TextView>(com.velritra.instadose.ui.R.id.titleTextView)
        titleTextView.text = getString(R.string.change_password_header_text)
        backButton = findViewById(com.velritra.instadose.ui.R.id.backButton)
        // The keyboard is hidden before finish so it does not stay open after the screen closes.
        backButton.setOnClickListener {
            hideKeyboardFrom(this)
            finish()
        }

        editButton = findViewById(R.id.passwordEditorContentChangePasswordButton)
        cancelEditButton = findViewById(R.id.passwordEditorContentCancelButton)
        editButton.setOnClickListener { editPassword() }
        cancelEditButton.setOnClickListener { cancelEditing() }

        currentPasswordEditText = findViewById(R.id.passwordEditorContentCurrentPasswordEditText)
        newPasswordEditText = findViewById(R.id.passwordEditorContentNewPasswordEditText)
        confirmNewPasswordEditText = findViewById(R.id.passwordEditorContentConfirmNewPasswordEditText)
    }

    private fun editPassword() {
        val currentPassword = currentPasswordEditText.text?.toString() ?: ""
        val newPassword = newPasswordEditText.text?.toString() ?: ""
        val confirmPassword =  confirmNewPasswordEditText.text?.toString() ?: ""

        // The checks run in a fixed order and stop at the first failure. isNotValid runs before
        // the empty check, so an empty new password gets whichever message isNotValid leads to.
        if (isNotValid(newPassword)) {
            showFailAlertWith(spannableMessage = invalidPasswordSpannableMessageWith(this))
            return
        } else if (currentPassword.isEmpty() || newPassword.isEmpty() || confirmPassword.isEmpty()) {
            showFailAlertWith(message = getString(R.string.all_text_fields_must_be_provided))
            return
        } else if (newPassword != confirmPassword) {
            showFailAlertWith(message = getString(R.string.new_password_not_confirmed_text))
            return
        }

        // While the update runs, the fields stop taking focus and the buttons stop taking clicks.
        // This way no second tap can start another update, and back or cancel cannot close the
        // screen.
        loadingIndicator.visibility = ProgressBar.VISIBLE
        disableEditing(currentPasswordEditText)
        disableEditing(newPasswordEditText)
        disableEditing(confirmNewPasswordEditText)
        backButton.isClickable = false
        cancelEditButton.isClickable = false
        editButton.isClickable = false

        // updatePassword receives the new password first and the current password second.
        backgroundThenMain(background = {
            PasswordUpdater().updatePassword(
                newPassword,
                currentPassword
            )
        }) { result: Result<String> ->
            loadingIndicator.visibility = ProgressBar.GONE
            // Controls are unlocked before the result is examined, so they return to use on both
            // success and failure.
            enableEditing(currentPasswordEditText)
            enableEditing(newPasswordEditText)
            enableEditing(confirmNewPasswordEditText)
            backButton.isClickable = true
            cancelEditButton.isClickable = true
            editButton.isClickable = true

            when (result) {
                is Okay -> {
                    // true is posted only when showPasswordChangedDialogWith invokes this lambda,
                    // not when the result arrives.
                    showPasswordChangedDialogWith(this) {
                        PasswordEditorBroadcaster.postOnChanged(true)
                    }
                }

                is Err -> {
                    // false is posted immediately, before the alert shows the error's message.
                    PasswordEditorBroadcaster.postOnChanged(false)
                    showFailAlertWith(message = result.error.message)
                }
            }
        }
    }

    private fun cancelEditing() {
        finish()
    }

    /**
     * Turning off focus and the cursor stops typing but does not call setEnabled, so the field
     * keeps its normal look and text.
     */
    private fun disableEditing(editText: EditText) {
        editText.isCursorVisible = false
        editText.isFocusable = false
        editText.isFocusableInTouchMode = false
    }

    private fun enableEditing(editText: EditText) {
        editText.isCursorVisible = true
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
    }

    /**
     * withMessageText is always set, even to the default empty string, and the spannable message
     * is added only when one is passed. The dialog can be dismissed by the user.
     */
    private fun showFailAlertWith(message: String = "", spannableMessage: SpannableString? = null) {
        CustomDialogBuilder(this)
            .isCancelable { true }
            .withMessageText { message }
            .apply { spannableMessage?.let { withSpannableMessageText { it } } }
            .build()
            .show()
    }
}
