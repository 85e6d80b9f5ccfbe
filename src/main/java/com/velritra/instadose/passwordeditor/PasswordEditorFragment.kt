/*
 * Checks new passwords against five rules, builds a bulleted list of those rules for error
 * dialogs, and runs the change-password form. editPassword reads the three fields and stops at the
 * first failed check with a dialog. Otherwise it locks the form, passes the passwords to
 * PasswordUpdater, and unlocks the form when the result arrives. On success it shows a dialog
 * whose callback posts to the shared passwordUpdateResult LiveData; on failure it shows the error
 * text or the rules list. The lateinit views are bound in onViewCreated, which must run before
 * setupComponents or editPassword.
 */
package com.velritra.instadose.passwordeditor

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import androidx.core.content.res.ResourcesCompat
import com.velritra.instadose.ui.BulletSpanWithRadius
import com.velritra.instadose.ui.CustomTypefaceSpan
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.roundToInt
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
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.velritra.instadose.apiclient.soap.session.PasswordUpdater
import com.velritra.instadose.concurrency.backgroundThenMain
import com.velritra.instadose.core.models.Err
import com.velritra.instadose.core.models.Okay
import com.velritra.instadose.ui.ClickDelay
import com.velritra.instadose.ui.CustomDialogBuilder
import com.velritra.instadose.ui.hideKeyboardFrom
import com.velritra.instadose.ui.selectFragmentManager
import com.velritra.instadose.ui.showPasswordChangedDialogWith

/**
 * All five conditions must hold. For example, "Abcdef1!" passes with 8 characters, an uppercase A,
 * lowercase letters, the digit 1 and the special character !. "abcdef1!" fails because lowercasing
 * leaves it unchanged, so it has no uppercase letter.
 */
fun isValid(password: String): Boolean {
    return (
            // Contains at least 8 characters
            password.count() >= 8 &&
            // Contains at least one uppercase
            password != password.lowercase(Locale.ROOT) &&
            // Contains at least one lowercase
            password != password.uppercase(Locale.ROOT) &&
            // Contains at least one digit
            Pattern.compile("[0-9]").matcher(password).find() &&
            // Contains at least one special character
            "!\"#\$%&'()*+,-./:;<=>?@[\\]^_`{|}~".toCharArray().toSet().filter { password.contains(it, ignoreCase = true) }.count() > 0
    )
}

/**
 * Negated form used by the first check in editPassword.
 */
fun isNotValid(password: String): Boolean {
    return !isValid(password)
}

/**
 * With a null context this returns null, so showFailAlertWith gets no spannable and shows only its
 * empty default message.
 */
fun invalidPasswordSpannableMessageWith(context: Context?, isPasswordHistoryErrorEncountered: Boolean = false): SpannableString? {
    if (context == null) {
        return null
    }

    val newPasswordMust = context.getString(R.string.new_password_must)
    val charactersMinimum = context.getString(R.string.characters_minimum)
    val containOneOfEach = context.getString(R.string.contain_one_of_each)
    val beDifferentFromLast = context.getString(R.string.be_different_from_last)
    // Requirements sit at indexes 3, 6 and 9
    val requirements = listOf(
        newPasswordMust, "\n", "",
        charactersMinimum, "\n", "",
        containOneOfEach, "\n", "",
        beDifferentFromLast, "\n"
    )
    // Joined with no separator, so the empty strings add nothing and each requirement starts on
    // the line after a newline.
    val allMessages = requirements.joinToString(separator = "")
    val spannableString = SpannableString(allMessages)

    // Only the entries at the listed indexes are kept. Each one becomes a triple of its text, an
    // indent of 24 dp and Color.BLACK, so the header at index 0 gets no bullet.
    val bulletSpanConfigs = requirements
        .mapIndexedNotNull { index, requirement ->
            val shouldSpan = listOf(3, 6, 9).contains(index)
            val hasIndent = listOf(3, 6, 9).contains(index)
            if (shouldSpan) {
                Triple(requirement, if (hasIndent) 24 else 0, if (hasIndent) Color.BLACK else 0)
            } else {
                null
            }
        }

    // Each span covers the first occurrence of its requirement text in allMessages, found with
    // indexOf.
    bulletSpanConfigs.forEach { config ->
        val start = allMessages.indexOf(config.first)
        val end = start + config.first.length
        // Falls back to a density of 1 when resources or display metrics are null, so the dp
        // values are then used as raw pixels.
        val density = context.resources?.displayMetrics?.density ?: 1f
        // At density 2.0 the arguments are 4 and 16 pixels, Color.BLACK and an indent of 48f.
        spannableString.setSpan(BulletSpanWithRadius((2 * density).roundToInt(), (8 * density).roundToInt(), config.third, config.second * density), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    // Only a password-policy error from the server bolds the last requirement, pointing the user
    // to it.
    if (isPasswordHistoryErrorEncountered) {
        // The bold font comes from the ui module's resources.
        val boldTypeface = ResourcesCompat.getFont(context, com.velritra.instadose.ui.R.font.bold)
        // The bold span starts where the last requirement's text begins and runs for its length.
        val index = allMessages.indexOf(beDifferentFromLast)
        spannableString.setSpan(CustomTypefaceSpan(boldTypeface), index, index + beDifferentFromLast.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
    }

    return spannableString
}

class PasswordEditorFragment : Fragment() {

    /** UI components.  */
    private lateinit var loadingIndicator: ProgressBar
    /**
     * These views are assigned in onViewCreated; touching any of them earlier throws, because they
     * are lateinit.
     */
    private lateinit var editButton: Button
    private lateinit var cancelEditButton: Button
    private lateinit var currentPasswordEditText: EditText
    private lateinit var newPasswordEditText: EditText
    private lateinit var confirmNewPasswordEditText: EditText

    /** Click delay helper class.  */
    private val clickDelay = ClickDelay()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false, so the container only supplies layout parameters and the fragment
        // manager adds the view itself.
        return inflater.inflate(R.layout.fragment_password_editor, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingIndicator = view.findViewById(R.id.passwordEditorContentProgressBar)
        editButton = view.findViewById(R.id.passwordEditorContentChangePasswordButton)
        cancelEditButton = view.findViewById(R.id.passwordEditorContentCancelButton)
        currentPasswordEditText = view.findViewById(R.id.passwordEditorContentCurrentPasswordEditText)
        newPasswordEditText = view.findViewById(R.id.passwordEditorContentNewPasswordEditText)
        confirmNewPasswordEditText = view.findViewById(R.id.passwordEditorContentConfirmNewPasswordEditText)
        // Runs only after every view above is bound, since it sets listeners and colours on them.
        setupComponents()
    }

    private fun setupComponents() {
        // The indicator is tinted only while a context is available; otherwise it keeps its
        // default colour.
        context?.let {
            // API 29 and later use BlendModeColorFilter. Older versions use the deprecated
            // PorterDuff call. Both tint the spinner to button_text_color with SRC_IN.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                loadingIndicator.indeterminateDrawable.colorFilter = BlendModeColorFilter(
                    ContextCompat.getColor(it, com.velritra.instadose.ui.R.color.button_text_color),
                    BlendMode.SRC_IN
                )
            } else {
                @Suppress("DEPRECATION")
                loadingIndicator.indeterminateDrawable.setColorFilter(
                    ContextCompat.getColor(it, com.velritra.instadose.ui.R.color.button_text_color),
                    PorterDuff.Mode.SRC_IN
                )
            }
            // An elevation of 10 draws the indicator above sibling views with lower elevation.
            ViewCompat.setElevation(loadingIndicator, 10F)

        }
        editButton.setOnClickListener {
            clickDelay.perform {
                // The keyboard is hidden before the checks run, so it is already dismissed when
                // any dialog appears.
                hideKeyboardFrom(activity)
                editPassword()
            }
        }
        cancelEditButton.setOnClickListener {
            clickDelay.perform {
                cancelEditing()
            }
        }
    }

    override fun onDetach() {
        // Dismisses any open keyboard when the fragment leaves its activity.
        hideKeyboardFrom(activity)
        super.onDetach()
    }

    /**
     * Null field text is read as an empty string, so every later check works on non-null values.
     */
    internal fun editPassword() {

        // get provided passwords
        val currentPassword = currentPasswordEditText.text?.toString() ?: ""
        val newPassword = newPasswordEditText.text?.toString() ?: ""
        val confirmedPassword = confirmNewPasswordEditText.text?.toString() ?: ""

        // The first matching branch wins. An empty new password fails the validity check first, so
        // it shows the requirements list, not the "all fields" message. A valid new password with
        // an empty current password shows the "all fields" message.
        when {
            // new password must meet the password requirements
            isNotValid(newPassword) -> {
                // Uses the default flag, so the requirements list appears with no bold line.
                showFailAlertWith(spannableMessage = invalidPasswordSpannableMessageWith(context))
                return
            }
            // all fields must be filled
            currentPassword.isEmpty() || newPassword.isEmpty() || confirmedPassword.isEmpty() -> {
                // Reached only when the new password is valid but the current password or the
                // confirmation is empty.
                val message = getString(R.string.all_text_fields_must_be_provided)
                showFailAlertWith(message)
                return
            }
            // new password not confirmed
            newPassword != confirmedPassword -> {
                // Reached only when all fields are filled and the new password is valid but does
                // not match its confirmation.
                val message = getString(R.string.new_password_not_confirmed_text)
                showFailAlertWith(message)
                return
            }
            else -> { /** all checks passed, continue */}
        }

        // show loading and disable editing
        loadingIndicator.visibility = View.VISIBLE
        // The fields lose focus and the buttons stop taking clicks, so the inputs cannot change
        // and no second update can start while the request is pending.
        disableEditing(currentPasswordEditText)
        disableEditing(newPasswordEditText)
        disableEditing(confirmNewPasswordEditText)
        cancelEditButton.isClickable = false
        editButton.isClickable = false

        // change password
        backgroundThenMain(
            background = {

                // attempt update
                PasswordUpdater().updatePassword(newPassword, currentPassword)
            },
            main = { updateResult ->

                // hide loading and re-enable editing
                loadingIndicator.visibility = View.GONE
                enableEditing(currentPasswordEditText)
                enableEditing(newPasswordEditText)
                enableEditing(confirmNewPasswordEditText)
                cancelEditButton.isClickable = true
                editButton.isClickable = true

                // based on success or failure from updating
                when (updateResult) {
                    is Okay -> {
                        // Context may be null here; the lambda passed to the dialog helper is what
                        // publishes the success.
                        showPasswordChangedDialogWith (context) {
                            // Observers of the shared LiveData receive true together with the new
                            // password.
                            passwordUpdateResult.value = Pair(true, newPassword)
                        }
                    }
                    is Err -> {
                        // The error text is lowercased before the check, so "Password Policy" also
                        // matches. Such errors reuse the requirements list with the last
                        // requirement in bold.
                        if (updateResult.error.message.lowercase().contains("password policy")) {
                            showFailAlertWith(spannableMessage = invalidPasswordSpannableMessageWith(context, true))
                        }
                        else {
                            // Any other failure shows the error message text as is.
                            showFailAlertWith(updateResult.error.message)
                        }
                    }
                }
            }
        )
    }

    /**
     * Returns null when no fragment manager is found, in which case nothing is popped.
     */
    internal fun cancelEditing(): Unit? {
        val fragManager = selectFragmentManager()
        return fragManager?.popBackStack()
    }

    /**
     * Hiding the cursor and removing focusability keeps the text from being edited; enableEditing
     * sets all three properties back.
     */
    private fun disableEditing(editText: EditText) {
        editText.apply {
            this.isCursorVisible = false
            this.isFocusable = false
            this.isFocusableInTouchMode = false
        }
    }

    private fun enableEditing(editText: EditText) {
        editText.apply {
            this.isCursorVisible = true
            this.isFocusable = true
            this.isFocusableInTouchMode = true
        }
    }

    /**
     * The plain message is always set. The spannable is added only when it is non-null, so the
     * requirement dialogs are built with an empty plain message plus the spannable.
     */
    private fun showFailAlertWith(message: String = "", spannableMessage: SpannableString? = null) {
        CustomDialogBuilder(context)
            .isCancelable { true }
            .withMessageText { message }
            .apply { spannableMessage?.let { withSpannableMessageText { it } } }
            .build()
            .show()
    }

    companion object {

        /**
         * Factory method for creating new instance of [PasswordEditorFragment].
         */
        @JvmStatic
        fun newInstance() = PasswordEditorFragment()

        /** The LiveData representing results from updating the password. */
        val passwordUpdateResult: MutableLiveData<Pair<Boolean, String>> by lazy {
            // One instance is shared by every fragment, created lazily on first access. The pair
            // holds a success flag and the new password, and its last value stays held after the
            // fragment is gone.
            MutableLiveData<Pair<Boolean, String>>()
        }
    }
}
