/*
 * Keeps one saved login in the default shared preferences and copies it into the in-memory
 * session. The password is stored encrypted with a Cryptor built from cryptoPsk and cryptoIv,
 * while the email, token and expiry are stored as they are. retrieveCredential reads back exactly
 * what updateCredential writes, so an expiry that was removed comes back as null. A null Context
 * makes every function return at once, either doing nothing or returning null. The
 * keep-me-signed-in flag is stored separately and has its own not-yet-chosen state.
 */
package com.velritra.instadose.keychain

import android.content.Context
import android.preference.PreferenceManager
import com.velritra.instadose.apiclient.soap.resource.cryptoIv
import com.velritra.instadose.apiclient.soap.resource.cryptoPsk
import com.velritra.instadose.core.models.currentSession
import com.velritra.instadose.core.security.Cryptor
import java.time.Instant
import java.util.Date

/**
 * The saved login lives in the default shared preferences under these keys; ClearAllBroadcastReceiver
 * wipes them and keeps only the keep-me-signed-in flag.
 */
private const val SHARED_PREFERENCE_CREDENTIAL_NAME = "com.velritra.instadose.sharedpref.credential"
/**
 * The email is stored under this key, and an empty or missing value here means retrieveCredential
 * finds no saved login.
 */
const val SHARED_PREFERENCE_CREDENTIAL_USERNAME_KEY = "$SHARED_PREFERENCE_CREDENTIAL_NAME.username"
const val SHARED_PREFERENCE_CREDENTIAL_PASSWORD_KEY = "$SHARED_PREFERENCE_CREDENTIAL_NAME.password"
const val SHARED_PREFERENCE_KEEP_ME_SIGNED_IN_KEY = "$SHARED_PREFERENCE_CREDENTIAL_NAME.KEEP_ME_SIGNED_IN"
private const val SHARED_PREFERENCE_CREDENTIAL_ENCRYPTED_TOKEN_KEY = "$SHARED_PREFERENCE_CREDENTIAL_NAME.ENCRYPTED_TOKEN"
private const val SHARED_PREFERENCE_CREDENTIAL_EXPIRATION_DATE_KEY = "$SHARED_PREFERENCE_CREDENTIAL_NAME.EXPIRATION_DATE"

/**
 * The saved login: what the user typed, and the session token with its expiry (null: unknown).
 */
data class Credential(
        val email: String,
        val password: String,
        val encryptedToken: String,
        val expiresAt: Instant?)

/**
 * Whether a sign-in is kept for the next launch.
 */
data class SignInBehavior(val keepMeSignedIn: Boolean)

/**
 * Returns null when there is no context or no saved email.
 */
fun retrieveCredential(context: Context?): Credential? {
    context ?: return null
    val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    val email = sharedPreferences.getString(SHARED_PREFERENCE_CREDENTIAL_USERNAME_KEY, "") ?: ""
    /**
     * An empty email counts as no saved login, so a credential saved with a blank email is never
     * retrieved.
     */
    if (email.isEmpty()) return null
    /**
     * If decrypt yields null, the password becomes an empty string rather than null. The expiry is
     * checked with contains because getLong's default of 0 would otherwise read back as the epoch
     * instead of as unknown.
     */
    return Credential(
            email = email,
            password = Cryptor(psk = cryptoPsk, iv = cryptoIv)
                    .decrypt(sharedPreferences.getString(SHARED_PREFERENCE_CREDENTIAL_PASSWORD_KEY, "") ?: "") ?: "",
            encryptedToken = sharedPreferences.getString(SHARED_PREFERENCE_CREDENTIAL_ENCRYPTED_TOKEN_KEY, "") ?: "",
            expiresAt = if (sharedPreferences.contains(SHARED_PREFERENCE_CREDENTIAL_EXPIRATION_DATE_KEY))
                Instant.ofEpochMilli(sharedPreferences.getLong(SHARED_PREFERENCE_CREDENTIAL_EXPIRATION_DATE_KEY, 0L)) else null)
}

/**
 * All three strings go into one editor batch, and the expiry is either added to it or removed from
 * it before the single apply.
 */
fun updateCredential(credential: Credential, context: Context?) {
    context ?: return
    val editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString(SHARED_PREFERENCE_CREDENTIAL_USERNAME_KEY, credential.email)
            .putString(SHARED_PREFERENCE_CREDENTIAL_PASSWORD_KEY, Cryptor(psk = cryptoPsk, iv = cryptoIv).encrypt(credential.password))
            .putString(SHARED_PREFERENCE_CREDENTIAL_ENCRYPTED_TOKEN_KEY, credential.encryptedToken)
    // A null expiry removes any older stored value, so a later retrieveCredential returns
    // expiresAt as null instead of a stale instant. For example, an instant 1000 ms after the
    // epoch is stored as the long 1000.
    credential.expiresAt?.let { editor.putLong(SHARED_PREFERENCE_CREDENTIAL_EXPIRATION_DATE_KEY, it.toEpochMilli()) }
            ?: editor.remove(SHARED_PREFERENCE_CREDENTIAL_EXPIRATION_DATE_KEY)
    // apply writes to disk in the background but updates the in-memory preferences at once, so a
    // retrieveCredential right after this already sees the new values.
    editor.apply()
}

fun removeCredential(context: Context?) {
    context ?: return
    // Clears all four login keys but leaves the keep-me-signed-in flag, so retrieveSignInBehavior
    // still answers afterwards.
    PreferenceManager.getDefaultSharedPreferences(context).edit()
            .remove(SHARED_PREFERENCE_CREDENTIAL_USERNAME_KEY)
            .remove(SHARED_PREFERENCE_CREDENTIAL_PASSWORD_KEY)
            .remove(SHARED_PREFERENCE_CREDENTIAL_ENCRYPTED_TOKEN_KEY)
            .remove(SHARED_PREFERENCE_CREDENTIAL_EXPIRATION_DATE_KEY)
            .apply()
}

/**
 * Puts the saved token and expiry into the current session; its decryptor is set afterwards.
 */
fun setCurrentDataFromCredential(credential: Credential) {
    // Replaces currentSession with a copy, so every other session field is kept. A null expiresAt
    // sets expirationDate to null.
    currentSession = currentSession.copy(
            encryptedToken = credential.encryptedToken,
            expirationDate = credential.expiresAt?.let { Date.from(it) })
}

/**
 * Returns null when there is no context or nothing was chosen yet.
 */
fun retrieveSignInBehavior(context: Context?): SignInBehavior? {
    context ?: return null
    val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    // Without this check, getBoolean's default of true would be reported as a choice the user
    // never made.
    if (!sharedPreferences.contains(SHARED_PREFERENCE_KEEP_ME_SIGNED_IN_KEY)) return null
    return SignInBehavior(sharedPreferences.getBoolean(SHARED_PREFERENCE_KEEP_ME_SIGNED_IN_KEY, true))
}

fun updateSignInBehavior(value: SignInBehavior, context: Context?) {
    context ?: return
    PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putBoolean(SHARED_PREFERENCE_KEEP_ME_SIGNED_IN_KEY, value.keepMeSignedIn)
            .apply()
}
