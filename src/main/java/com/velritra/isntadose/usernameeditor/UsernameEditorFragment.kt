/*
 * Lets the user replace their username: it shows the current name from currentUserDetails, checks
 * the typed name and sends it through UsernameUpdater inside backgroundThenMain. While the request
 * runs, the loading indicator is shown and the text field and both buttons are locked. The result
 * callback unlocks them before checking the outcome, so they are restored on success and on error
 * alike. Cancel pops the back stack, and the keyboard is hidden both when an edit starts and when
 * the fragment detaches.
 */
package com.velritra.isntadose.usernameeditor

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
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

import com.velritra.instadose.apiclient.soap.session.UsernameUpdater
import com.velritra.instadose.concurrency.backgroundThenMain
import com.velritra.instadose.core.models.Err
import com.velritra.instadose.core.models.Okay
import com.velritra.instadose.core.models.currentUserDetails
import com.velritra.instadose.ui.ClickDelay
import com.velritra.instadose.ui.CustomDialogBuilder
import com.velritra.instadose.ui.hideKeyboardFrom
import com.velritra.instadose.ui.selectFragmentManager
import com.velritra.instadose.ui.showUsernameChangedDialogWith

class UsernameEditorFragment : Fragment() {

    private lateinit var loadingIndicator: ProgressBar
    private lateinit var currentUsernameTextView: TextView
    private lateinit var usernameEditText: EditText
    private lateinit var editButton: Button
    private lateinit var cancelEditButton: Button
    private val clickDelay = ClickDelay()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_username_editor, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        loadingIndicator = view.findViewById(R.id.usernameEditorContentProgressBar)
        currentUsernameTextView = view.findViewById(R.id.usernameEditorContentUsernameValueTextView)
        usernameEditText = view.findViewById(R.id.usernameEditorContentNewUsernameEditText)
        editButton = view.findViewById(R.id.usernameEditorContentChangeUsernameButton)
        cancelEditButton = view.findViewById(R.id.usernameEditorContentChangeUsernameCancelButton)

        // The current name is shown, used as the hint, and later compared against input in
        // editUsername.
        currentUsernameTextView.text = currentUserDetails.username
        usernameEditText.hint = currentUserDetails.username

        setupComponents()
    }

    private fun setupComponents() {

        // With no context, the tint and the elevation are both skipped.
        context?.let {
            // Both branches tint the spinner with SRC_IN in the ui module's button text color; API
            // 29 and later use BlendModeColorFilter, older versions use setColorFilter with a
            // PorterDuff mode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                loadingIndicator.indeterminateDrawable.colorFilter =
                    BlendModeColorFilter(ContextCompat.getColor(it, com.velritra.instadose.ui.R.color.button_text_color), BlendMode.SRC_IN)
            } else {
                loadingIndicator.indeterminateDrawable
                    .setColorFilter(ContextCompat.getColor(it, com.velritra.instadose.ui.R.color.button_text_color), PorterDuff.Mode.SRC_IN)
            }

            // The raised elevation draws the indicator over sibling views with lower elevation.
            ViewCompat.setElevation(loadingIndicator, 10F)
        }

        editButton.setOnClickListener {
            clickDelay.perform {
                hideKeyboardFrom(activity)
                editUsername()
            }
        }

        cancelEditButton.setOnClickListener {
            clickDelay.perform {
                cancelEditing()
            }
        }
    }
    
    /**
     * Hides the keyboard so it does not stay open after this screen goes away.
     */
    override fun onDetach() {
        hideKeyboardFrom(this.activity)
        super.onDetach()
    }

    /**
     * Attempts to update the user's username using the UsernameUpdater,
     * which can result in the user's username being successfully edited or the attempt failing
     * with corresponding messages provided to the user to show whether their username was
     * successfully changed.
     */
    fun editUsername() {
        // Trimming makes whitespace-only input count as empty; for example, "  bob " becomes
        // "bob".
        val newUsername = usernameEditText.text?.trim().toString()

        if (newUsername.isEmpty()) {
            showFailAlertWith(getString(R.string.error_empty_username))
            return
        } else if (newUsername == currentUsernameTextView.text) {
            val message = context?.getString(com.velritra.instadose.ui.R.string.username_not_available) ?: ""
            showFailAlertWith(message)
            return
        }

        // Locking the field and both buttons stops a second edit or a cancel from starting while
        // this request is pending.
        loadingIndicator.visibility = View.VISIBLE
        disableEditing(usernameEditText)
        cancelEditButton.isClickable = false
        editButton.isClickable = false

        // The first lambda runs UsernameUpdater; its result goes to the second lambda, which
        // restores the controls before branching on it.
        backgroundThenMain({ UsernameUpdater(newUsername).updateUsername() }) { result ->
            loadingIndicator.visibility = View.GONE
            enableEditing(usernameEditText)
            cancelEditButton.isClickable = true
            editButton.isClickable = true

            // Only Okay and Err are handled; any other result just restores the controls.
            if (result is Okay) {
                // On success, the displayed name and the hint both switch to the new name, so the
                // next submit of the same name is rejected at the comparison above.
                currentUsernameTextView.text = newUsername
                notifyOnChangedUsernameWith(newUsername, context)
                showUsernameChangedDialogWith(context)
                usernameEditText.hint = newUsername
            } else if (result is Err) {
                showFailAlertWith(result.error.message)
            }
        }
    }

    /**
     * Returns to the previous screen by popping the back stack.
     */
    fun cancelEditing() = selectFragmentManager()?.popBackStack()

    /**
     * Clearing both focus flags stops the field from taking input; enableEditing sets the same
     * three properties back to true.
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
     * Builds a dialog that can be dismissed and shows the given message; it is used for the
     * validation failures and for error results.
     */
    private fun showFailAlertWith(message: String) {
        CustomDialogBuilder(context)
            .isCancelable { true }
            .withMessageText { message }
            .build()
            .show()
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment
         *
         * @return A new instance of fragment UsernameEditorFragment.
         */
        @JvmStatic
        fun newInstance() = UsernameEditorFragment()
    }
}
