/*
 * Reads the signed-in user's profile from default SharedPreferences, where it is stored in plain
 * text under keys sharing one prefix. It builds a SignedInUser only when a user id is present and
 * reports the result, possibly null, through onReceive. The class is internal, so only code in
 * this module can create and register it.
 */
package com.velritra.instadose.keychain

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager

internal class SignedInUserRetrievalBroadcastReceiver: BroadcastReceiver() {

    /**
     * This callback gets the rebuilt user, or null when no id is stored.
     */
    var onReceive: ((user: SignedInUser?) -> Unit)? = null


    override fun onReceive(context: Context?, intent: Intent?) {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        // The id alone decides whether a user exists. Every other string defaults to empty when
        // its key is absent.
        val userId = sharedPreferences.getString("com.velritra.instadose.sharedpref.signedinuser.id", "") ?: ""
        val firstName = sharedPreferences.getString("com.velritra.instadose.sharedpref.signedinuser.firstname", "") ?: ""
        val lastName = sharedPreferences.getString("com.velritra.instadose.sharedpref.signedinuser.lastname", "") ?: ""
        val prefix = sharedPreferences.getString("com.velritra.instadose.sharedpref.signedinuser.prefix", "") ?: ""
        val locationId = sharedPreferences.getString("com.velritra.instadose.sharedpref.signedinuser.locationid", "") ?: ""
        val locationName = sharedPreferences.getString("com.velritra.instadose.sharedpref.signedinuser.locationname", "") ?: ""
        val accountName = sharedPreferences.getString("com.velritra.instadose.sharedpref.signedinuser.accountname", "") ?: ""
        val defaultLocationId = sharedPreferences.getString("com.velritra.instadose.sharedpref.signedinuser.defaultlocationid", "") ?: ""
        val defaultLocationName = sharedPreferences.getString("com.velritra.instadose.sharedpref.signedinuser.defaultlocationname", "") ?: ""
        // Boolean fields default to false when absent, so a missing admin flag means not an admin.
        val isAdmin = sharedPreferences.getBoolean("com.velritra.instadose.sharedpref.signedinuser.isadmin", false)
        val securityType = sharedPreferences.getString("com.velritra.instadose.sharedpref.signedinuser.securitytype", "") ?: ""
        // These stored location values fill the initialAccountId and initialAccountName parameters
        // below, so the key names and the model's names differ.
        val initialLocationId = sharedPreferences.getString("com.velritra.instadose.sharedpref.signedinuser.initiallocationid", "") ?: ""
        val initialLocationName = sharedPreferences.getString("com.velritra.instadose.sharedpref.signedinuser.initiallocationname", "") ?: ""
        val sessionIsLegacy = sharedPreferences.getBoolean("com.velritra.instadose.sharedpref.signedinuser.sessionislegacy", false)
        val sessionAccount = sharedPreferences.getString("com.velritra.instadose.sharedpref.signedinuser.sessionaccount", "") ?: ""
        // For example, if the id key is absent but the first name is stored, the result is still
        // null and the other fields are ignored.
        val signedInUser: SignedInUser? = if (userId.isNotEmpty()) {
            SignedInUser(
                id = userId,
                firstname = firstName,
                lastname = lastName,
                prefix = prefix,
                locationId = locationId,
                locationName = locationName,
                accountName = accountName,
                defaultLocationId = defaultLocationId,
                defaultLocationName = defaultLocationName,
                isAdmin = isAdmin,
                securityType = securityType,
                initialAccountId = initialLocationId,
                initialAccountName = initialLocationName,
                sessionIsLegacy = sessionIsLegacy,
                sessionAccount = sessionAccount
            )
        } else {
            null
        }
        // The callback runs on every broadcast, with null when no user is stored.
        onReceive?.invoke(signedInUser)
    }
}
