/*
 * Wraps an in-process LocalBroadcastManager channel around saving and reading credentials and the
 * keep-me-signed-in flag. Each pair has a register function and a notify function. Register
 * returns the receiver, or null for a null context, and the caller keeps it to pass to
 * unregisterKeychainBroadcastReceiver later. Notify returns false only for a null context. It
 * reaches only receivers that are registered at that moment, so register must come first.
 * LocalBroadcastManager.sendBroadcast is asynchronous, so results arrive later through the
 * callbacks and not when notify returns.
 */
package com.velritra.instadose.keychain

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.preference.PreferenceManager

import androidx.localbroadcastmanager.content.LocalBroadcastManager

private const val SHARED_PREFERENCE_CREDENTIAL_NAME = "com.velritra.instadose.sharedpref.credential"
/**
 * These key constants are public because the receiver classes and clearUsernameAndPasswordWith
 * read and remove them.
 */
const val SHARED_PREFERENCE_CREDENTIAL_USERNAME_KEY = "$SHARED_PREFERENCE_CREDENTIAL_NAME.username"
const val SHARED_PREFERENCE_CREDENTIAL_PASSWORD_KEY = "$SHARED_PREFERENCE_CREDENTIAL_NAME.password"
/**
 * This key is public because ClearAllBroadcastReceiver reads it before clearing preferences and
 * writes it back afterwards.
 */
const val SHARED_PREFERENCE_KEEP_ME_SIGNED_IN_KEY = "$SHARED_PREFERENCE_CREDENTIAL_NAME.KEEP_ME_SIGNED_IN"

private const val SHARED_PREFERENCE_CREDENTIAL_ENCRYPTED_TOKEN_KEY = "$SHARED_PREFERENCE_CREDENTIAL_NAME.ENCRYPTED_TOKEN"
private const val SHARED_PREFERENCE_CREDENTIAL_EXPIRATION_DATE_KEY = "$SHARED_PREFERENCE_CREDENTIAL_NAME.EXPIRATION_DATE"
private const val CREDENTIAL_IV = "CREDENTIAL_IV_PLACEHOLDER"
private const val CREDENTIAL_PSK = "CREDENTIAL_PSK_PLACEHOLDER"

/**
 * The saving itself happens inside CredentialSaveBroadcastReceiver. Action is optional: with null,
 * the credential is still written but no caller is told.
 */
fun registerCredentialSaveReceiver(context: Context?, action: ((credential: Credential?) -> Unit)? = null): BroadcastReceiver? {
    if (context == null) {
        return null
    }
    val broadcastReceiver = CredentialSaveBroadcastReceiver()
    broadcastReceiver.onReceive = action
    // The filter matches on the action string alone. Every save receiver that is still registered
    // handles each broadcast, so registering twice writes the data twice and calls both actions.
    val intentFilter = IntentFilter(CREDENTIAL_SAVE_BROADCAST_SIGNAL)
    val localBroadcastManager = LocalBroadcastManager.getInstance(context)
    localBroadcastManager.registerReceiver(broadcastReceiver, intentFilter)
    return broadcastReceiver
}

/**
 * The credential travels as a Parcelable extra. A true result means the broadcast was queued, not
 * that any receiver handled it.
 */
fun notifyOnCredentialSave(context: Context?, credential: Credential): Boolean {
    context ?: return false
    val intent = Intent(CREDENTIAL_SAVE_BROADCAST_SIGNAL).apply {
        putExtra(CREDENTIAL_BUNDLE_EXTRA, credential)
    }
    val localBroadcastManager = LocalBroadcastManager.getInstance(context)
    localBroadcastManager.sendBroadcast(intent)
    return true
}

/**
 * The retrieval intent carries no data. The registered receiver reads preferences and passes the
 * rebuilt Credential to action.
 */
fun registerCredentialRetrievalReceiver(context: Context?, action: ((credential: Credential?) -> Unit)?): BroadcastReceiver? {
    if (context == null) {
        return null
    }
    val broadcastReceiver = CredentialRetrievalBroadcastReceiver()
    broadcastReceiver.onReceive = action
    val intentFilter = IntentFilter(CREDENTIAL_RETRIEVAL_BROADCAST_SIGNAL)
    val localBroadcastManager = LocalBroadcastManager.getInstance(context)
    localBroadcastManager.registerReceiver(broadcastReceiver, intentFilter)
    return broadcastReceiver
}

/**
 * The answer does not come back through this return value. It reaches the action of each
 * registered retrieval receiver once the broadcast is delivered.
 */
fun notifyOnCredentialRetrieval(context: Context?): Boolean {
    context ?: return false
    val intent = Intent(CREDENTIAL_RETRIEVAL_BROADCAST_SIGNAL)
    val localBroadcastManager = LocalBroadcastManager.getInstance(context)
    localBroadcastManager.sendBroadcast(intent)
    return true
}

fun registerOnSaveKeepMeSignedInStatusReceiver(context: Context?, action: ((Boolean) -> Unit)? = null): BroadcastReceiver? {
    if (context == null) {
        return null
    }
    val broadcastReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent ?: return
            // The default of true applies only when the extra is missing.
            // notifyOnSaveKeepMeSignedInStatus always sets it.
            val keepMeSignedIn = intent.getBooleanExtra(KEEP_ME_SIGNED_IN_STATUS_BUNDLE_EXTRA, true)
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
            val editor = sharedPreferences.edit()
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so a retrieve that follows sees the new value.
            editor.putBoolean(SHARED_PREFERENCE_KEEP_ME_SIGNED_IN_KEY, keepMeSignedIn)
            editor.apply()
            // The action runs after the value is stored, so it can depend on the saved state.
            action?.invoke(keepMeSignedIn)
        }
    }
    val intentFilter = IntentFilter(KEEP_ME_SIGNED_IN_SAVE_BROADCAST_SIGNAL)
    val localBroadcastManager = LocalBroadcastManager.getInstance(context)
    localBroadcastManager.registerReceiver(broadcastReceiver, intentFilter)
    return broadcastReceiver
}

fun notifyOnSaveKeepMeSignedInStatus(context: Context?, isChecked: Boolean): Boolean {
    context ?: return false
    val intent = Intent(KEEP_ME_SIGNED_IN_SAVE_BROADCAST_SIGNAL).apply {
        putExtra(KEEP_ME_SIGNED_IN_STATUS_BUNDLE_EXTRA, isChecked)
    }
    val localBroadcastManager = LocalBroadcastManager.getInstance(context)
    localBroadcastManager.sendBroadcast(intent)
    return true
}

fun registerOnRetrieveKeepMeSignedInStatus(context: Context?, action: ((Boolean) -> Unit)?): BroadcastReceiver? {
    if (context == null) {
        return null
    }
    val broadcastReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent ?: return
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
            // If nothing was ever saved this reports true, so a fresh install counts as
            // keep-me-signed-in.
            val keepMeSignedIn = sharedPreferences.getBoolean(SHARED_PREFERENCE_KEEP_ME_SIGNED_IN_KEY, true)
            action?.invoke(keepMeSignedIn)
        }
    }
    val intentFilter = IntentFilter(KEEP_ME_SIGNED_IN_RETRIEVE_BROADCAST_SIGNAL)
    val localBroadcastManager = LocalBroadcastManager.getInstance(context)
    localBroadcastManager.registerReceiver(broadcastReceiver, intentFilter)
    return broadcastReceiver
}

fun notifyOnRetrieveKeepMeSignedInStatus(context: Context?): Boolean {
    context ?: return false
    val intent = Intent(KEEP_ME_SIGNED_IN_RETRIEVE_BROADCAST_SIGNAL)
    val localBroadcastManager = LocalBroadcastManager.getInstance(context)
    localBroadcastManager.sendBroadcast(intent)
    return true
}

/**
 * These action strings must be unique within the app's LocalBroadcastManager. A clash with another
 * action would route foreign intents to these receivers.
 */
private const val CREDENTIAL_SAVE_BROADCAST_SIGNAL = "CredentialSave"
private const val CREDENTIAL_RETRIEVAL_BROADCAST_SIGNAL = "CredentialRetrieval"

private const val KEEP_ME_SIGNED_IN_SAVE_BROADCAST_SIGNAL = "KeepMeSignedInSave"
private const val KEEP_ME_SIGNED_IN_RETRIEVE_BROADCAST_SIGNAL = "KeepMeSignedInRetrieve"

/**
 * CredentialSaveBroadcastReceiver reads the credential extra with this same literal key, so the
 * two must match.
 */
private const val CREDENTIAL_BUNDLE_EXTRA = "com.velritra.instadose.keychain.credential"
private const val KEEP_ME_SIGNED_IN_STATUS_BUNDLE_EXTRA = "com.velritra.instadose.keychain.keepmesignedinstatus"
