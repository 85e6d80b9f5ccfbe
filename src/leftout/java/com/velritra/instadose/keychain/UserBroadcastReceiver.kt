package com.velritra.instadose.keychain

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Name of the broadcast event for saving the [SignedInUser].
 */
private const val INTENT_FILTER_SIGNED_IN_USER_SAVE = "SignedInUserSave"

/**
 * Name of the bundle extra to store the [SignedInUser] in.
 */
private const val SIGNED_IN_USER_BUNDLE_EXTRA = "com.velritra.instadose.keychain.SIGNED_IN_USER"

/**
 * The name of the shared preference for the signed in user's id.
 */
private const val SHARED_PREFERENCE_SIGNED_IN_USER_ID_KEY =
    "com.velritra.instadose.sharedpref.signedinuser.id"

/**
 * The name of the shared preference for the signed in user's firstname.
 */
private const val SHARED_PREFERENCE_SIGNED_IN_USER_FIRST_NAME_KEY =
    "com.velritra.instadose.sharedpref.signedinuser.firstname"

/**
 * The name of the shared preference for the signed in user's lastname.
 */
private const val SHARED_PREFERENCE_SIGNED_IN_USER_LAST_NAME_KEY =
    "com.velritra.instadose.sharedpref.signedinuser.lastname"

/**
 * The name of the shared preference for the signed in user's prefix.
 */
private const val SHARED_PREFERENCE_SIGNED_IN_USER_PREFIX_KEY =
    "com.velritra.instadose.sharedpref.signedinuser.prefix"

/**
 * The name of the shared preference for the signed in user's location id.
 */
private const val SHARED_PREFERENCE_SIGNED_IN_USER_LOCATION_ID_KEY =
    "com.velritra.instadose.sharedpref.signedinuser.locationid"

/**
 * The name of the shared preference for the signed in user's location name.
 */
private const val SHARED_PREFERENCE_SIGNED_IN_USER_LOCATION_NAME_KEY =
    "com.velritra.instadose.sharedpref.signedinuser.locationname"

/**
 * The name of the shared preference for the signed in user's account name.
 */
private const val SHARED_PREFERENCE_SIGNED_IN_USER_ACCOUNT_NAME_KEY =
    "com.velritra.instadose.sharedpref.signedinuser.accountname"

/**
 * The name of the shared preference for the signed in user's default location id.
 */
private const val SHARED_PREFERENCE_SIGNED_IN_USER_DEFAULT_LOCATION_ID_KEY =
    "com.velritra.instadose.sharedpref.signedinuser.defaultlocationid"

/**
 * The name of the shared preference for the signed in user's default location name.
 */
private const val SHARED_PREFERENCE_SIGNED_IN_USER_DEFAULT_LOCATION_NAME_KEY =
    "com.velritra.instadose.sharedpref.signedinuser.defaultlocationname"

/**
 * The name of the shared preference for whether or not the signed in user is an admin.
 */
private const val SHARED_PREFERENCE_SIGNED_IN_USER_IS_ADMIN_KEY =
    "com.velritra.instadose.sharedpref.signedinuser.isadmin"

/**
 * The name of the shared preference for the signed in user's security type.
 */
private const val SHARED_PREFERENCE_SIGNED_IN_USER_SECURITY_TYPE_KEY =
    "com.velritra.instadose.sharedpref.signedinuser.securitytype"

/**
 * The name of the shared preference for the signed in user's initial location id.
 */
private const val SHARED_PREFERENCE_SIGNED_IN_USER_INITIAL_LOCATION_ID_KEY =
    "com.velritra.instadose.sharedpref.signedinuser.initiallocationid"

/**
 * The name of the shared preference for the signed in user's initial location name.
 */
private const val SHARED_PREFERENCE_SIGNED_IN_USER_INITIAL_LOCATION_NAME_KEY =
    "com.velritra.instadose.sharedpref.signedinuser.initiallocationname"

/**
 * The name of the shared preference for if the user's session is legacy.
 */
private const val SHARED_PREFERENCE_SIGNED_IN_USER_SESSION_IS_LEGACY_KEY =
    "com.velritra.instadose.sharedpref.signedinuser.sessionislegacy"

/**
 * The name of the shared preference for the signed in user's session account.
 */
private const val SHARED_PREFERENCE_SIGNED_IN_USER_SESSION_ACCOUNT_KEY =
    "com.velritra.instadose.sharedpref.signedinuser.sessionaccount"

/**
 * The name of the shared preference containing the signed in user's data.
 */
private const val SHARED_PREFERENCE_SIGNED_IN_USER_NAME =
    "com.velritra.instadose.sharedpref.signedinuser"

/**
 * Registers a receiver that saves a [SignedInUser] to storage after listening for save
 * notifications to occur. Use [notifyOnSignedInUserSave] to broadcast to this receiver.
 * To specify additional behavior, add an [action] listener. This will only run after the user
 * is saved.
 */
fun registerSignedInUserSaveBroadcastReceiver(
    context: Context?,
    action: ((SignedInUser?) -> Unit)? = null
): BroadcastReceiver? {
    if (context == null) return null
    // The callback is attached before registration, so no broadcast can reach this receiver
    // without it.
    val receiver = SignedInUserSaveBroadcastReceiver().apply {
        this.onReceive = action
    }

    // Registration goes through LocalBroadcastManager, so only notifyOnSignedInUserSave in this
    // process reaches it. The caller keeps the returned receiver and must unregister it with the
    // same manager.
    LocalBroadcastManager.getInstance(context)
        .registerReceiver(receiver, IntentFilter(INTENT_FILTER_SIGNED_IN_USER_SAVE))
    return receiver
}

/**
 * Broadcast name of the retrieve [SignedInUser] event.
 */
private const val INTENT_FILTER_SIGNED_IN_USER_RETRIEVAL = "SignedInUserRetrieval"

/**
 * Sends a notification to [registerSignedInUserSaveBroadcastReceiver] call containing the user
 * in the callback. Returns `true` on sending the broadcast, `false` if no broadcast was sent.
 */
fun notifyOnSignedInUserSave(context: Context?, user: SignedInUser): Boolean {
    // A null context sends nothing and returns false. True means only that the broadcast was
    // handed off, not that a receiver saved the user.
    if (context == null) return false

    // The action string must equal the filter used in registerSignedInUserSaveBroadcastReceiver.
    // The user travels as a Parcelable extra under SIGNED_IN_USER_BUNDLE_EXTRA.
    val intent = Intent(INTENT_FILTER_SIGNED_IN_USER_SAVE)
        .putExtra(SIGNED_IN_USER_BUNDLE_EXTRA, user)
    // The user is delivered to every save receiver registered at that moment. With none
    // registered, the broadcast is dropped and the user is not stored.
    LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    return true
}

/**
 * Registers a receiver that retrieves a [SignedInUser] from storage. Use
 * [notifyOnSignedInUserRetrieval] to broadcast to this receiver.
 * To specify additional behavior, add an [action] listener.
 */
fun registerSignedInUserRetrievalBroadcastReceiver(
    context: Context?,
    action: ((SignedInUser?) -> Unit)? = null
): BroadcastReceiver? {
    if (context == null) return null
    // SignedInUserRetrievalBroadcastReceiver is given the same kind of nullable callback as the
    // save receiver.
    val receiver = SignedInUserRetrievalBroadcastReceiver().apply {
        this.onReceive = action
    }

    // Registered on INTENT_FILTER_SIGNED_IN_USER_RETRIEVAL, which notifyOnSignedInUserRetrieval
    // must send unchanged.
    LocalBroadcastManager.getInstance(context)
        .registerReceiver(receiver, IntentFilter(INTENT_FILTER_SIGNED_IN_USER_RETRIEVAL))
    return receiver
}

/**
 * Sends a broadcast to [registerSignedInUserRetrievalBroadcastReceiver]. Returns `true` on
 * sending the broadcast, `false` if no broadcast was sent.
 */
fun notifyOnSignedInUserRetrieval(context: Context?): Boolean {
    // Unlike the save path, this broadcast carries no extras, so nothing about the user is passed
    // along with it.
    if (context == null) return false
    LocalBroadcastManager.getInstance(context)
        .sendBroadcast(Intent(INTENT_FILTER_SIGNED_IN_USER_RETRIEVAL))
    return true
}
