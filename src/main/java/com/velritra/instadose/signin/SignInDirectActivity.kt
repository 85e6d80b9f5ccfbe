/*
 * Shows a tinted loading spinner while it signs the user in from the email and password in its
 * launching intent, then opens the home screen or the sign-in screen and finishes. When
 * authentication is needed, Authenticator().authenticate is handed to backgroundThenMain, and the
 * second lambda handles its Okay or Err result. On success with no required action, the credential
 * is stored and fetchData loads the user's data through getData before opening home. The token and
 * expiry saved with the credential are read from currentSession, not from the returned Session.
 */
package com.velritra.instadose.signin

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.velritra.instadose.apiclient.soap.session.Authenticator
import com.velritra.instadose.concurrency.backgroundThenMain
import com.velritra.instadose.concurrency.main
import com.velritra.instadose.core.models.Err
import com.velritra.instadose.core.models.Okay
import com.velritra.instadose.core.models.RequiredAction
import com.velritra.instadose.core.models.Session
import com.velritra.instadose.core.models.currentSession
import com.velritra.instadose.home.showHomeWith
import com.velritra.instadose.keychain.Credential
import com.velritra.instadose.keychain.removeCredential
import com.velritra.instadose.keychain.removeSignedInUser
import com.velritra.instadose.keychain.getSignedInUserData
import com.velritra.instadose.keychain.updateCredential
import com.velritra.instadose.keychain.updateSignedInUser

class SignInDirectActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate right after setContentView; reading it before then throws an
     * uninitialized-property exception.
     */
    private lateinit var loadingIndicator: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sign_in_direct)

        // Initialize UI elements
        loadingIndicator = findViewById(R.id.loadingIndicator)

        // Set loading indicator progress bar color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // API 29 and above use BlendModeColorFilter; older versions fall back to the
            // deprecated setColorFilter with PorterDuff. Both tint the spinner with the primary
            // color in SRC_IN mode.
            loadingIndicator.indeterminateDrawable
                .colorFilter = BlendModeColorFilter(
                ContextCompat.getColor(this, com.velritra.instadose.ui.R.color.primary),
                BlendMode.SRC_IN
            )
        } else {
            @Suppress("DEPRECATION")
            loadingIndicator.indeterminateDrawable.setColorFilter(
                ContextCompat.getColor(
                    this,
                    com.velritra.instadose.ui.R.color.primary
                ), PorterDuff.Mode.SRC_IN
            )
        }

        /**
         * Extras for email and password, empty when absent
         */
        val email: String = intent.getStringExtra(EMAIL_BUNDLE_EXTRA) ?: ""
        // These same values are later passed to authenticate, stored in the Credential and
        // forwarded to SignInActivity, so a missing extra travels through as an empty string.
        val password: String = intent.getStringExtra(PASSWORD_BUNDLE_EXTRA) ?: ""

        /**
         * Check for an extra for whether authentication is needed; defaults to true when absent
         */
        val isAuthenticationNeeded: Boolean = intent.getBooleanExtra(AUTH_NEEDED_BUNDLE_EXTRA, true)

        // When false, the email and password are not used at all and only fetchData runs.
        if (isAuthenticationNeeded) {
            backgroundThenMain(
                { Authenticator().authenticate(email, password) },
                {
                    when (it) {
                        is Okay<*> -> {
                            // The cast assumes every Okay from authenticate carries a Session; any
                            // other payload throws ClassCastException here.
                            val session: Session = it.data as Session
                            // Any required action other than the three named ones reaches the else
                            // branch, which saves nothing and neither navigates nor finishes.
                            when (session.requiredAction) {
                                RequiredAction.NONE -> {
                                    // The credential is saved before fetchData runs. expiresAt is
                                    // null when currentSession has no expiration date.
                                    updateCredential(
                                        Credential(
                                            email = email,
                                            password = password,
                                            encryptedToken = currentSession.encryptedToken,
                                            expiresAt = currentSession.expirationDate?.toInstant()
                                        ),
                                        this.applicationContext
                                    )

                                    /**
                                     * Sign in and fetch data
                                     */
                                    fetchData()
                                }
                                // MUST_CHANGE_PASSWORD and LOCKED_OUT have the same behavior
                                RequiredAction.MUST_CHANGE_PASSWORD, RequiredAction.LOCKED_OUT -> {
                                    // Remove any potentially existing credentials
                                    // and signed in user data for multi-user context
                                    removeCredential(this.applicationContext)
                                    // Both stores are cleared before navigating, so no credential
                                    // from this attempt or an earlier one is kept while the user
                                    // still has to act.
                                    removeSignedInUser(this.applicationContext)

                                    // The email, password, required action and its reason are
                                    // forwarded as extras to SignInActivity.
                                    showSignInActivityFrom(
                                        context = this,
                                        email = email,
                                        password = password,
                                        requiredAction = session.requiredAction,
                                        reasonOfRequiredAction = session.reasonOfRequiredAction
                                    )
                                    // Finishing removes this spinner screen from the back stack
                                    // once the next screen has been started.
                                    this.finish()
                                }
                                else -> {
                                    // No Op
                                }
                            }
                        }
                        is Err -> {
                            // There was an error while attempting to authenticate the credentials
                            showHomeWith(this, true, false)
                            // The true argument is the same failure flag that fetchData passes
                            // when getData fails.
                            this.finish()
                        }
                    }
                }
            )
        } else {
            /**
             * Just fetch the data because the session is already authenticated
             */
            main {
                // fetchData is a suspend function, so it has to be called from inside the main
                // block rather than directly in onCreate.
                fetchData()
            }
        }
    }

    /**
     * Calls getData(false), then ends on home either way. On Okay it first refreshes the stored
     * signed-in user from getSignedInUserData and passes false as the failure flag; on Err it
     * passes true.
     */
    suspend fun fetchData() {
        when (val result = getData(false)) {
            is Okay<*> -> {
                // Update the data loaded for the user
                updateSignedInUser(
                    value = getSignedInUserData(),
                    context = this.applicationContext
                )
                showHomeWith(this, false, false)
                this.finish()
            }
            is Err -> {
                // Return home, flagging the failure
                showHomeWith(this, true, false)
                this.finish()
            }
        }
    }
}
