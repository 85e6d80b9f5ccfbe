/*
 * Lets the user replace their username. The screen shows the current name from currentUserDetails
 * and takes a new one from a text field. On the edit button it sends the name through
 * UsernameUpdater using backgroundThenMain. While the request is in flight the screen is locked:
 * the text field cannot take focus, the back, cancel and edit buttons do not respond, and
 * lockedBackCallback swallows the system back key. When the result arrives everything is unlocked
 * first. On success the new name is shown and broadcast with notifyOnChangedUsernameWith, and a
 * confirmation dialog appears; on failure the error message is shown in an alert.
 */
package com.velritra.isntadose.usernameeditor

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import com.velritra.instadose.apiclient.soap.session.UsernameUpdater
import com.velritra.instadose.concurrency.backgroundThenMain
import com.velritra.instadose.core.models.Err
import com.velritra.instadose.core.models.Okay
import com.velritra.instadose.core.models.currentUserDetails
import com.velritra.instadose.ui.CustomDialogBuilder
import com.velritra.instadose.ui.hideKeyboardFrom
import com.velritra.instadose.ui.showUsernameChangedDialogWith

class UsernameEditorActivity: AppCompatActivity() {

    /**
     * Toolbar back button; its clicks are turned off during an update together with the cancel and
     * edit buttons.
     */
    private lateinit var backButton: Button //From ui toolbar
    private lateinit var loadingIndicator: ProgressBar
    private lateinit var currentUsernameTextView: TextView
    private lateinit var usernameEditText: EditText
    private lateinit var editButton: Button
    private lateinit var canceEditButton: Button

    // Enabled only while the update runs, so the system back key does nothing mid request.
    private val lockedBackCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {}
    }

    /**
     * Views are looked up before any listener uses them, and the back callback is registered with
     * this activity as lifecycle owner, so the dispatcher drops it when the activity is destroyed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_username_editor)

        // Setup progress bar
        loadingIndicator = findViewById(R.id.usernameEditorContentProgressBar)
        // API 29 and later take a BlendModeColorFilter, while older versions use setColorFilter
        // with PorterDuff.Mode.SRC_IN, so the spinner gets the same button text tint on both
        // paths.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q){
            loadingIndicator.indeterminateDrawable.colorFilter = BlendModeColorFilter(
                ContextCompat.getColor(this, com.velritra.instadose.ui.R.color.button_text_color),
                BlendMode.SRC_IN)
        } else {
            loadingIndicator.indeterminateDrawable.setColorFilter(
                ContextCompat.getColor(this, com.velritra.instadose.ui.R.color.button_text_color),
                PorterDuff.Mode.SRC_IN
            )
        }
        // Raises the spinner in z-order so it draws above sibling views with lower elevation.
        ViewCompat.setElevation(loadingIndicator, 10F)

        // Setup header text and back button
        val headerText: TextView = findViewById(com.velritra.instadose.ui.R.id.titleTextView)
        backButton = findViewById(com.velritra.instadose.ui.R.id.backButton)
        headerText.text = getString(R.string.change_username_header_text)
        backButton.setOnClickListener{
            hideKeyboardFrom(this)    // Hide keyboard from user
            finish()                  // Back button functionality
        }

        // Setup username editor views
        currentUsernameTextView = findViewById(R.id.usernameEditorContentUsernameValueTextView)
        usernameEditText = findViewById(R.id.usernameEditorContentNewUsernameEditText)
        editButton = findViewById(R.id.usernameEditorContentChangeUsernameButton)
        canceEditButton = findViewById(R.id.usernameEditorContentChangeUsernameCancelButton)

        // Setup listeners
        editButton.setOnClickListener{ editUsername() }
        canceEditButton.setOnClickListener{ cancelEditing() }
        // The callback starts disabled, so back works normally until editUsername turns it on.
        onBackPressedDispatcher.addCallback(this, lockedBackCallback)

        // Update views from current username details
        currentUsernameTextView.text = currentUserDetails.username
        // The hint repeats the current name, so an empty field shows the old name greyed out.
        usernameEditText.hint = currentUserDetails.username
    }

    private fun editUsername() {
        // Surrounding whitespace is dropped, so "  bob " is sent as "bob", and a field holding
        // only spaces becomes blank.
        val newUsername = usernameEditText.text?.trim().toString()

        // On invalid username error
        if (newUsername.isBlank()) {
            val errorMessage = getString(R.string.error_empty_username)
            showFailAlertWith(errorMessage)
            return
        } else if (newUsername == currentUsernameTextView.text) {
            // The name matches the one shown, so no request is made and the screen just closes.
            cancelEditing()
            return
        }

        // Make long running call on change in username
        loadingIndicator.visibility = View.VISIBLE
        disableEditing(usernameEditText)
        // Each lock set here has a matching reset in the completion block below; a flag set here
        // but never reset would leave the screen stuck.
        lockedBackCallback.isEnabled = true
        backButton.isClickable = false
        canceEditButton.isClickable = false
        editButton.isClickable = false
        backgroundThenMain(
            { UsernameUpdater(newUsername).updateUsername() },
            {
                // Unlocking happens before the result is checked, so both success and failure
                // leave the screen usable again.
                loadingIndicator.visibility = View.GONE
                // On end of our errand
                enableEditing(usernameEditText)
                lockedBackCallback.isEnabled = false
                backButton.isClickable = true
                canceEditButton.isClickable = true
                editButton.isClickable = true

                when(it) {
                    is Okay -> {
                        // On successful change in username
                        currentUsernameTextView.text = newUsername
                        // Screens registered through registerOnChangedUsernameWith receive the new
                        // name.
                        notifyOnChangedUsernameWith(newUsername, this)
                        showUsernameChangedDialogWith(this)
                    }
                    is Err -> {
                        // On failed change
                        showFailAlertWith(it.error.message)
                    }
                }
            }
        )
    }

    /**
     * Nothing has been sent at this point, so closing the screen is all that cancelling needs.
     */
    private fun cancelEditing() {
        finish()
    }

    /**
     * Clearing both focus flags stops taps from reopening the keyboard during the request;
     * enableEditing sets the same three flags back to true.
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
     * Shows a cancelable alert holding only the given message, used for a blank name and for
     * errors returned by the update.
     */
    private fun showFailAlertWith(message: String) {
        CustomDialogBuilder(this)
            .isCancelable { true }
            .withMessageText { message }
            .build()
            .show()
    }
}
