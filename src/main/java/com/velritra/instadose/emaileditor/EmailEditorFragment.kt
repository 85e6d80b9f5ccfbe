/*
 * Shows the user's current email and lets them submit a new one, checking it locally before
 * calling the server. onViewCreated binds the lateinit views and fills the current value and hint
 * from currentUserDetails, then initComponents tints the progress bar and wires both buttons
 * through one shared clickDelay. editEmail rejects a malformed or unchanged address with a dialog;
 * otherwise it locks the form, hands the work to backgroundThenMain with EmailUpdater, and its
 * second lambda unlocks the form and branches on Okay or Err. Cancel pops the back stack.
 */
package com.velritra.instadose.emaileditor

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment

import com.velritra.instadose.concurrency.backgroundThenMain
import com.velritra.instadose.core.errors.errorMessage
import com.velritra.instadose.core.models.Err
import com.velritra.instadose.core.models.Okay
import com.velritra.instadose.core.models.Result
import com.velritra.instadose.core.models.currentUserDetails
import com.velritra.instadose.emaileditor.R
import com.velritra.instadose.apiclient.soap.session.EmailUpdater
import com.velritra.instadose.ui.ClickDelay
import com.velritra.instadose.ui.CustomDialogBuilder
import com.velritra.instadose.ui.hideKeyboardFrom
import com.velritra.instadose.ui.selectFragmentManager
import com.velritra.instadose.ui.showEmailChangedDialogWith

/**
 * Email editor fragment.
 */
class EmailEditorFragment : Fragment() {

    /**
     * A single instance gates both buttons, so taps on edit and cancel pass through the same
     * clickDelay.perform.
     */
    private val clickDelay = ClickDelay()

    /**
     * These are assigned in onViewCreated; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var loadingIndicator: ProgressBar
    private lateinit var currentEmailTextView: TextView
    private lateinit var emailEditText: EditText
    private lateinit var editButton: Button
    private lateinit var cancelEditButton: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_email_editor, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadingIndicator = view.findViewById(R.id.emailEditorContentProgressBar)
        currentEmailTextView = view.findViewById(R.id.emailEditorContentEmailValueTextView)
        emailEditText = view.findViewById(R.id.emailEditorContentNewEmailEditText)
        editButton = view.findViewById(R.id.emailEditorContentChangeEmailButton)
        cancelEditButton = view.findViewById(R.id.emailEditorContentChangeEmailCancelButton)

        // The shown value and the hint both start from the same stored email, and the edit check
        // later compares input against this shown value.
        currentEmailTextView.text = currentUserDetails.email
        emailEditText.hint = currentUserDetails.email

        initComponents()
    }

    private fun initComponents() {
        context?.let {
            // Set custom loading indicator color.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // BlendModeColorFilter needs API 29 (Q), so older devices take the PorterDuff
                // setColorFilter branch with the same color and SRC_IN mode.
                val color = ContextCompat.getColor(it, com.velritra.instadose.ui.R.color.button_text_color)
                val blendModeColorFilter = BlendModeColorFilter(color, BlendMode.SRC_IN)
                loadingIndicator.indeterminateDrawable.colorFilter = blendModeColorFilter
            } else {
                loadingIndicator.indeterminateDrawable
                        .setColorFilter(ContextCompat.getColor(it, com.velritra.instadose.ui.R.color.button_text_color),
                                PorterDuff.Mode.SRC_IN)
            }
            //bring loading indicator onto the top, so that it is on top of every view, even buttons
            ViewCompat.setElevation(loadingIndicator, 10f)
        }

        editButton.setOnClickListener {
            clickDelay.perform {
                hideKeyboardFrom(activity)
                editEmail()
            }
        }

        cancelEditButton.setOnClickListener {
            clickDelay.perform {
                // Cancelling only pops the back stack and sends nothing to the server; with no
                // fragment manager the call does nothing.
                cancelEditing()
            }
        }
    }

    override fun onDetach() {
        // The keyboard is hidden here so it does not stay open once the fragment leaves its host.
        hideKeyboardFrom(activity)

        super.onDetach()
    }

    /**
     * Attempts to edit user's email.
     */
    fun editEmail() {
        val email = emailEditText.text?.trim().toString()

        if (email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            showFailAlertWith(errorMessage(50215))
        } else {
            // An address equal to the shown one is rejected locally, with no server call.
            if (email == currentEmailTextView.text) {
                // When the fragment has no context the alert gets an empty message.
                val errorMessage = context?.getString(com.velritra.instadose.ui.R.string.email_address_not_available) ?: ""
                showFailAlertWith(errorMessage)
            } else {
                // The form is locked while the update runs so a second submission cannot start;
                // the second lambda below restores all four settings before branching, so both
                // outcomes unlock the form.
                loadingIndicator.visibility = View.VISIBLE
                disableEditing(emailEditText)
                cancelEditButton.isClickable = false
                editButton.isClickable = false

                backgroundThenMain( { EmailUpdater(email).updateEmail() }, {
                    result:Result<String> ->
                    loadingIndicator.visibility = View.GONE
                    enableEditing(emailEditText)
                    cancelEditButton.isClickable = true
                    editButton.isClickable = true

                    when (result) {
                        is Okay -> {
                            // After success the shown value and hint become the new address, so
                            // submitting it again hits the unchanged-address check.
                            currentEmailTextView.text = email
                            notifyOnChangedEmailWith(email, context)
                            showEmailChangedDialogWith(context)

                            emailEditText.hint = email
                        }
                        is Err -> {
                            // Server failures surface only the message carried by the Err.
                            showFailAlertWith(result.error.message)
                        }
                    }
                })
            }
        }
    }

    /**
     * Attempts to cancel email editing.
     */
    fun cancelEditing() = selectFragmentManager()?.popBackStack()

    /**
     * Turning off both focus flags keeps the field from taking input; enableEditing sets the same
     * three flags back to true.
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
     * Shows an alert for failed edit email attempts.
     *
     * @param message The message to show in the alert.
     */
    private fun showFailAlertWith(message: String) {
        // The dialog can be dismissed and shows only the message text.
        CustomDialogBuilder(context)
            .isCancelable { true }
            .withMessageText { message }
            .build()
            .show()
    }

    companion object {
        /**
         * Returns a new instance of this fragment.
         */
        @JvmStatic
        fun newInstance(): EmailEditorFragment {
            // No arguments are passed, so the fragment takes its email from currentUserDetails
            // when its view is created.
            return EmailEditorFragment()
        }
    }
}
