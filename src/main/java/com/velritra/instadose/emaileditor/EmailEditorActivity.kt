package com.velritra.instadose.emaileditor

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.velritra.instadose.apiclient.soap.session.EmailUpdater
import com.velritra.instadose.concurrency.backgroundThenMain
import com.velritra.instadose.core.errors.errorMessage
import com.velritra.instadose.core.models.Err
import com.velritra.instadose.core.models.Okay
import com.velritra.instadose.core.models.currentUserDetails
import com.velritra.instadose.ui.CustomDialogBuilder
import com.velritra.instadose.ui.hideKeyboardFrom
import com.velritra.instadose.ui.showEmailChangedDialogWith

class EmailEditorActivity : AppCompatActivity() {

    private lateinit var currentEmailTextView: TextView
    private lateinit var emailEditText: EditText
    private lateinit var editButton: Button
    private lateinit var cancelEditButton: Button
    private lateinit var loadingIndicator: ProgressBar
    private lateinit var backButton: Button

    /**
     * Initializes the activity and sets its content view.
     *
     * This method sets the layout, initializes UI components, applies a color
     * filter to the loading indicator, retrieves and sets the email, and
     * provides functionality for canceling editing or returning to the previous
     * screen.
     *
     * @param savedInstanceState A [Bundle] containing the activity's
     *   previously saved state, or `null` if it is the first creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_email_editor)

        loadingIndicator = this.findViewById(R.id.emailEditorContentProgressBar)
        // BlendModeColorFilter exists only from API 29; older devices take the PorterDuff path to
        // get the same SRC_IN tint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            loadingIndicator.indeterminateDrawable.colorFilter = BlendModeColorFilter(
                ContextCompat.getColor(this, com.velritra.instadose.ui.R.color.button_text_color),
                BlendMode.SRC_IN
            )
        } else {
            loadingIndicator.indeterminateDrawable.setColorFilter(
                ContextCompat.getColor(this, com.velritra.instadose.ui.R.color.button_text_color),
                PorterDuff.Mode.SRC_IN
            )
        }
        // Raises the spinner above sibling views so it is drawn on top of the form while loading.
        ViewCompat.setElevation(loadingIndicator, 10F)

        val titleTextView = this.findViewById<TextView>(com.velritra.instadose.ui.R.id.titleTextView)
        backButton = this.findViewById(com.velritra.instadose.ui.R.id.backButton)
        titleTextView.text = getString(R.string.change_email_header_text)
        backButton.setOnClickListener {
            hideKeyboardFrom(this)
            finish()
        }

        currentEmailTextView = this.findViewById(R.id.emailEditorContentEmailValueTextView)
        emailEditText = this.findViewById(R.id.emailEditorContentNewEmailEditText)
        editButton = this.findViewById(R.id.emailEditorContentChangeEmailButton)
        cancelEditButton = this.findViewById(R.id.emailEditorContentChangeEmailCancelButton)

        editButton.setOnClickListener {
            this.editEmail()
        }

        cancelEditButton.setOnClickListener {
            this.cancelEditing()
        }

        // The current address is shown both as the label and as the input hint, so an empty field
        // still hints at the existing value.
        currentEmailTextView.text = currentUserDetails.email
        emailEditText.hint = currentUserDetails.email
    }

    /**
     * Validates and attempts to update the user's email address.
     *
     * This method retrieves the email address input, validates it, and
     * submits a request to update the email address through a background
     * task. It handles loading states, button interactions, and shows
     * success or error messages based on the result of the update operation.
     */
    private fun editEmail() {
        // The trim happens before toString, so leading or trailing spaces never reach validation
        // or the update request; a null text gives the string "null", which the pattern check
        // rejects.
        val emailAddress = emailEditText.text?.trim().toString()
        if (emailAddress.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(emailAddress).matches()) {
            this.showFailAlertWith(errorMessage(50215))
            return
        }

        // Resubmitting the address already shown is silently ignored, so no request or dialog is
        // produced when nothing would change.
        if (emailAddress == currentEmailTextView.text) {
            return
        }

        loadingIndicator.visibility = View.VISIBLE
        disableEditing(emailEditText)

        // Back, cancel and submit stop responding while the update runs, so the activity cannot be
        // finished or a second request started before the result arrives.
        backButton.isClickable = false
        cancelEditButton.isClickable = false
        editButton.isClickable = false

        // The update runs off the main thread and the callback runs on it, which is why views are
        // touched only inside the second block.
        backgroundThenMain({
            val emailUpdater = EmailUpdater(emailAddress)
            emailUpdater.updateEmail()
        }) { result ->
            loadingIndicator.visibility = View.GONE
            enableEditing(emailEditText)

            backButton.isClickable = true
            cancelEditButton.isClickable = true
            editButton.isClickable = true

            // A result that is neither Okay nor Err only restores the screen and shows nothing.
            if (result is Okay) {
                currentEmailTextView.text = emailAddress
                // Other screens registered through registerOnChangedEmailWith receive the new
                // address here, before the confirmation dialog appears.
                notifyOnChangedEmailWith(emailAddress, this)
                showEmailChangedDialogWith(this)
            } else if (result is Err) {
                this.showFailAlertWith(result.error.message)
            }
        }
    }

    /**
     * Finishes the current activity or operation.
     *
     * This method is used to terminate the activity and return control to the
     * previous activity or screen in the navigation stack. It is typically
     * invoked when the user cancels an editing operation or otherwise wishes
     * to exit the current process.
     */
    private fun cancelEditing() {
        this.finish()
    }

    /**
     * Disables editing capabilities for the provided [EditText].
     *
     * This method sets the cursor visibility to hidden and makes the view
     * non-focusable to prevent user interaction. It is typically used to lock
     * an [EditText] from being edited during certain operations.
     *
     * @param editText The [EditText] to be disabled.
     */
    private fun disableEditing(editText: EditText) {
        editText.isCursorVisible = false
        // Both focus flags must be cleared; clearing only one still lets touch or keyboard focus
        // reach the field.
        editText.isFocusable = false
        editText.isFocusableInTouchMode = false
    }

    /**
     * Enables editing for the provided [EditText] by setting it to focusable
     * and showing the cursor to allow user interaction.
     *
     * @param editText The [EditText] to be enabled for editing.
     */
    private fun enableEditing(editText: EditText) {
        editText.isCursorVisible = true
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
    }

    /**
     * Displays a failure alert dialog with the provided error [message].
     *
     * @param message The error message to be displayed in the dialog.
     */
    private fun showFailAlertWith(message: String) {
        val dialog = CustomDialogBuilder(this)
            .isCancelable { true }
            .withMessageText { message }
            .build()

        dialog.show()
    }
}
