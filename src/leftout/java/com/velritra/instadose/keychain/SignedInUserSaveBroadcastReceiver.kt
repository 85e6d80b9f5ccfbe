/*
 * Receives a local broadcast carrying a SignedInUser parcelable and copies its fields into the
 * app's default shared preferences, one key per field. It then passes the user, or null, to an
 * optional callback. The extra name and the preference keys are literals that must match the
 * constants the sender and readers use.
 */
package com.velritra.instadose.keychain

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager

/**
 * BroadcastReceiver that listens for SignedInUser notifications and saves them to the shared
 * preferences.
 *
 * To set custom actions when [SignedInUser] is received, set the [onReceive] property (this is
 * done automatically in [registerSignedInUserSaveBroadcastReceiver]).
 */
internal class SignedInUserSaveBroadcastReceiver : BroadcastReceiver() {

    /**
     * Callback run after every broadcast, whether or not a user was saved;
     * registerSignedInUserSaveBroadcastReceiver sets it.
     */
    var onReceive: ((SignedInUser?) -> Unit)? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent or a missing extra yields null, which skips the save but still reaches the
        // callback.
        val signedInUser = intent
            ?.getParcelableExtra<SignedInUser>("com.velritra.instadose.keychain.SIGNED_IN_USER")

        signedInUser?.let {
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            // All fields go through one editor, and apply() updates the in-memory preferences at
            // once while the disk write happens in the background.
            preferences.edit().apply {
                putString("com.velritra.instadose.sharedpref.signedinuser.id", it.id)
                putString("com.velritra.instadose.sharedpref.signedinuser.firstname", it.firstName)
                putString("com.velritra.instadose.sharedpref.signedinuser.lastname", it.lastName)
                putString("com.velritra.instadose.sharedpref.signedinuser.prefix", it.prefix)
                putString("com.velritra.instadose.sharedpref.signedinuser.locationid", it.locationId)
                putString("com.velritra.instadose.sharedpref.signedinuser.locationname", it.locationName)
                putString("com.velritra.instadose.sharedpref.signedinuser.accountname", it.accountName)
                putString("com.velritra.instadose.sharedpref.signedinuser.defaultlocationid", it.defaultLocationId)
                putString("com.velritra.instadose.sharedpref.signedinuser.defaultlocationname", it.defaultLocationName)
                putBoolean("com.velritra.instadose.sharedpref.signedinuser.isadmin", it.isAdmin)
                putString("com.velritra.instadose.sharedpref.signedinuser.securitytype", it.securityType)
                putString("com.velritra.instadose.sharedpref.signedinuser.initiallocationid", it.initialLocationId)
                putString("com.velritra.instadose.sharedpref.signedinuser.initiallocationname", it.initialLocationName)
                putBoolean("com.velritra.instadose.sharedpref.signedinuser.sessionislegacy", it.isLegacy)
                putString("com.velritra.instadose.sharedpref.signedinuser.sessionaccount", it.account)
            }.apply()
        }

        // Runs after the edit is applied, so the callback can already read the new values from the
        // same preferences.
        onReceive?.invoke(signedInUser)
    }
}
