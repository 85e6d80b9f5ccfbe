/*
 * Builds the intents that open the two sign-in screens, packing the email, password and
 * screen-specific flags under the extra keys that those activities read back.
 */
package com.velritra.instadose.signin

import android.content.Context
import android.content.Intent
import com.velritra.instadose.core.models.RequiredAction

const val EMAIL_BUNDLE_EXTRA = "com.velritra.instadose.signin.email"
const val PASSWORD_BUNDLE_EXTRA = "com.velritra.instadose.signin.password"

/**
 * Only SignInActivity receives these two keys; SignInDirectActivity never reads them.
 */
const val REQUIRED_ACTION_BUNDLE_EXTRA = "com.velritra.instadose.signin.REQUIRED_ACTION_BUNDLE_EXTRA"
const val REASON_OF_REQUIRED_ACTION_BUNDLE_EXTRA = "com.velritra.instadose.signin.REASON_OF_REQUIRED_ACTION_BUNDLE_EXTRA"

const val AUTH_NEEDED_BUNDLE_EXTRA = "com.velritra.instadose.signin.authneeded"

/**
 * Returns false without starting anything when context is null. Otherwise it starts SignInActivity
 * and returns true. With every default, the extras are empty strings and RequiredAction.NONE.
 */
fun showSignInActivityFrom(
    context: Context?,
    email: String = "",
    password: String = "",
    requiredAction: RequiredAction = RequiredAction.NONE,
    reasonOfRequiredAction: String = ""
): Boolean {

    if (context == null) return false

    val intent = Intent(context, SignInActivity::class.java)

    intent.putExtra(EMAIL_BUNDLE_EXTRA, email)
    intent.putExtra(PASSWORD_BUNDLE_EXTRA, password)
    intent.putExtra(REQUIRED_ACTION_BUNDLE_EXTRA, requiredAction)
    intent.putExtra(REASON_OF_REQUIRED_ACTION_BUNDLE_EXTRA, reasonOfRequiredAction)

    context.startActivity(intent)

    return true

}

/**
 * The authentication flag defaults to true, which matches the default SignInDirectActivity uses
 * when the extra is absent.
 */
fun showSignInDirectActivityFrom(
    context: Context?,
    email: String,
    password: String,
    isAuthenticationNeeded: Boolean = true
): Boolean {
    if (context == null) {
        return false
    }

    val intent: Intent = Intent(context, SignInDirectActivity::class.java)
    intent.putExtra(EMAIL_BUNDLE_EXTRA, email)
    intent.putExtra(PASSWORD_BUNDLE_EXTRA, password)
    intent.putExtra(AUTH_NEEDED_BUNDLE_EXTRA, isAuthenticationNeeded)

    // Returns true as soon as startActivity has been called.
    context.startActivity(intent)

    return true
}
