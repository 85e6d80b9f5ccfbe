/*
 * Saves a flat snapshot of the signed-in user's identity, location, account and session flags in a
 * private SharedPreferences file, and moves it between that file and the in-memory current models.
 * updateSignedInUser writes every SignedInUser field under its own key, retrieveSignedInUser reads
 * them back, and removeSignedInUser deletes the same keys. getSignedInUserData builds a snapshot
 * from the current models for saving, and setCurrentDataFromSignedInUser pushes a restored
 * snapshot back into them. All three storage functions share one file name and one key set, so a
 * field added to SignedInUser needs a key, a write, a read and a remove to round-trip.
 */
package com.velritra.instadose.keychain

import android.content.Context
import com.velritra.instadose.core.models.currentAccountDetails
import com.velritra.instadose.core.models.currentAdminSummaryReportLocation
import com.velritra.instadose.core.models.currentSession
import com.velritra.instadose.core.models.currentUser
import com.velritra.instadose.core.models.currentUserDetails
import com.velritra.instadose.core.models.initialLocationId
import com.velritra.instadose.core.models.initialLocationName

/**
 * Every storage function opens this file name. If it changes, previously saved users are no longer
 * found and retrieveSignedInUser returns null.
 */
private const val SHARED_PREFERENCE_NAME = "com.velritra.instadose.signeduser.preferences"
/**
 * Shared prefix for every field key. Each key appends a dotted suffix, so the id key is this
 * prefix followed by ".id".
 */
private const val SHARED_PREFERENCE_SIGNED_IN_USER_NAME = "com.velritra.instadose.sharedpref.signedinuser"
private const val SHARED_PREFERENCE_SIGNED_IN_USER_ID_KEY = SHARED_PREFERENCE_SIGNED_IN_USER_NAME + ".id"
private const val SHARED_PREFERENCE_SIGNED_IN_USER_FIRST_NAME_KEY = SHARED_PREFERENCE_SIGNED_IN_USER_NAME + ".firstname"
private const val SHARED_PREFERENCE_SIGNED_IN_USER_LAST_NAME_KEY = SHARED_PREFERENCE_SIGNED_IN_USER_NAME + ".lastname"
private const val SHARED_PREFERENCE_SIGNED_IN_USER_PREFIX_KEY = SHARED_PREFERENCE_SIGNED_IN_USER_NAME + ".prefix"
private const val SHARED_PREFERENCE_SIGNED_IN_USER_LOCATION_ID_KEY = SHARED_PREFERENCE_SIGNED_IN_USER_NAME + ".locationid"
private const val SHARED_PREFERENCE_SIGNED_IN_USER_LOCATION_NAME_KEY = SHARED_PREFERENCE_SIGNED_IN_USER_NAME + ".locationname"
private const val SHARED_PREFERENCE_SIGNED_IN_USER_ACCOUNT_NAME_KEY = SHARED_PREFERENCE_SIGNED_IN_USER_NAME + ".accountname"
private const val SHARED_PREFERENCE_SIGNED_IN_USER_DEFAULT_LOCATION_ID_KEY = SHARED_PREFERENCE_SIGNED_IN_USER_NAME + ".defaultlocationid"
private const val SHARED_PREFERENCE_SIGNED_IN_USER_DEFAULT_LOCATION_NAME_KEY = SHARED_PREFERENCE_SIGNED_IN_USER_NAME + ".defaultlocationname"
private const val SHARED_PREFERENCE_SIGNED_IN_USER_IS_ADMIN_KEY = SHARED_PREFERENCE_SIGNED_IN_USER_NAME + ".isadmin"
private const val SHARED_PREFERENCE_SIGNED_IN_USER_SECURITY_TYPE_KEY = SHARED_PREFERENCE_SIGNED_IN_USER_NAME + ".securitytype"
private const val SHARED_PREFERENCE_SIGNED_IN_USER_INITIAL_LOCATION_ID_KEY = SHARED_PREFERENCE_SIGNED_IN_USER_NAME + ".initiallocationid"
private const val SHARED_PREFERENCE_SIGNED_IN_USER_INITIAL_LOCATION_NAME_KEY = SHARED_PREFERENCE_SIGNED_IN_USER_NAME + ".initiallocationname"
private const val SHARED_PREFERENCE_SIGNED_IN_USER_SESSION_IS_LEGACY_KEY = SHARED_PREFERENCE_SIGNED_IN_USER_NAME + ".sessionislegacy"
private const val SHARED_PREFERENCE_SIGNED_IN_USER_SESSION_ACCOUNT_KEY = SHARED_PREFERENCE_SIGNED_IN_USER_NAME + ".sessionaccount"

/**
 * Every field is non-null. A field with no stored value comes back as an empty string, or as false
 * for the two Boolean fields. isLegacy and account are saved under the session keys and mirror
 * currentSession.
 */
data class SignedInUser(
        val id: String,
        val firstName: String,
        val lastName: String,
        val prefix: String,
        val locationId: String,
        val locationName: String,
        val accountName: String,
        val defaultLocationId: String,
        val defaultLocationName: String,
        val isAdmin: Boolean,
        val securityType: String,
        val initialLocationId: String,
        val initialLocationName: String,
        val isLegacy: Boolean,
        val account: String)

/**
 * Returns null when there is no context or no non-empty stored id. The id acts as the marker of a
 * saved user. The other fields fall back one by one to their defaults, so a file holding only an
 * id still gives a user whose other fields are blank or false.
 */
fun retrieveSignedInUser(context: Context?): SignedInUser? {
    if (context == null) {
        return null
    }
    val sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE)

    /**
     * getString is declared to return a nullable String, so the elvis operator keeps id non-null.
     * An id saved as "" is treated the same as a missing one, and the function returns null.
     */
    val id = sharedPreferences.getString(SHARED_PREFERENCE_SIGNED_IN_USER_ID_KEY, "") ?: ""
    if (id.isEmpty()) {
        return null
    }

    val firstName = sharedPreferences.getString(SHARED_PREFERENCE_SIGNED_IN_USER_FIRST_NAME_KEY, "")
            ?: ""
    val lastName = sharedPreferences.getString(SHARED_PREFERENCE_SIGNED_IN_USER_LAST_NAME_KEY, "")
            ?: ""
    val prefix = sharedPreferences.getString(SHARED_PREFERENCE_SIGNED_IN_USER_PREFIX_KEY, "") ?: ""
    val locationId = sharedPreferences.getString(SHARED_PREFERENCE_SIGNED_IN_USER_LOCATION_ID_KEY, "")
            ?: ""
    val locationName = sharedPreferences.getString(SHARED_PREFERENCE_SIGNED_IN_USER_LOCATION_NAME_KEY, "")
            ?: ""
    val accountName = sharedPreferences.getString(SHARED_PREFERENCE_SIGNED_IN_USER_ACCOUNT_NAME_KEY, "")
            ?: ""
    val defaultLocationId = sharedPreferences.getString(SHARED_PREFERENCE_SIGNED_IN_USER_DEFAULT_LOCATION_ID_KEY, "")
            ?: ""
    val defaultLocationName = sharedPreferences.getString(SHARED_PREFERENCE_SIGNED_IN_USER_DEFAULT_LOCATION_NAME_KEY, "")
            ?: ""
    /**
     * A missing admin flag reads as false, so a user restored from incomplete data is never
     * treated as an admin by default.
     */
    val isAdmin = sharedPreferences.getBoolean(SHARED_PREFERENCE_SIGNED_IN_USER_IS_ADMIN_KEY, false)
    val securityType = sharedPreferences.getString(SHARED_PREFERENCE_SIGNED_IN_USER_SECURITY_TYPE_KEY, "")
            ?: ""
    val initialLocationId = sharedPreferences.getString(SHARED_PREFERENCE_SIGNED_IN_USER_INITIAL_LOCATION_ID_KEY, "")
            ?: ""
    val initialLocationName = sharedPreferences.getString(SHARED_PREFERENCE_SIGNED_IN_USER_INITIAL_LOCATION_NAME_KEY, "")
            ?: ""
    /**
     * Stored under the session key, then passed to the constructor as isLegacy.
     */
    val sessionIsLegacy = sharedPreferences.getBoolean(SHARED_PREFERENCE_SIGNED_IN_USER_SESSION_IS_LEGACY_KEY, false)
    val sessionAccount = sharedPreferences.getString(SHARED_PREFERENCE_SIGNED_IN_USER_SESSION_ACCOUNT_KEY, "")
            ?: ""

    /**
     * The arguments are positional, so their order must match the constructor. Swapping two
     * adjacent String values here would still compile and would silently put values in the wrong
     * fields.
     */
    return SignedInUser(id, firstName, lastName, prefix, locationId, locationName, accountName, defaultLocationId, defaultLocationName, isAdmin, securityType, initialLocationId, initialLocationName, sessionIsLegacy, sessionAccount)
}

/**
 * Removes only the listed keys rather than clearing the file, so any other keys in the same file
 * survive. Once the id key is gone, retrieveSignedInUser returns null. The in-memory current
 * models are left unchanged.
 */
fun removeSignedInUser(context: Context?) {
    if (context == null) {
        return
    }
    val sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE)

    val sharedPreferencesEditor = sharedPreferences.edit()
    sharedPreferencesEditor.remove(SHARED_PREFERENCE_SIGNED_IN_USER_ID_KEY)
    sharedPreferencesEditor.remove(SHARED_PREFERENCE_SIGNED_IN_USER_FIRST_NAME_KEY)
    sharedPreferencesEditor.remove(SHARED_PREFERENCE_SIGNED_IN_USER_LAST_NAME_KEY)
    sharedPreferencesEditor.remove(SHARED_PREFERENCE_SIGNED_IN_USER_PREFIX_KEY)
    sharedPreferencesEditor.remove(SHARED_PREFERENCE_SIGNED_IN_USER_LOCATION_ID_KEY)
    sharedPreferencesEditor.remove(SHARED_PREFERENCE_SIGNED_IN_USER_LOCATION_NAME_KEY)
    sharedPreferencesEditor.remove(SHARED_PREFERENCE_SIGNED_IN_USER_ACCOUNT_NAME_KEY)
    sharedPreferencesEditor.remove(SHARED_PREFERENCE_SIGNED_IN_USER_DEFAULT_LOCATION_ID_KEY)
    sharedPreferencesEditor.remove(SHARED_PREFERENCE_SIGNED_IN_USER_DEFAULT_LOCATION_NAME_KEY)
    sharedPreferencesEditor.remove(SHARED_PREFERENCE_SIGNED_IN_USER_IS_ADMIN_KEY)
    sharedPreferencesEditor.remove(SHARED_PREFERENCE_SIGNED_IN_USER_SECURITY_TYPE_KEY)
    sharedPreferencesEditor.remove(SHARED_PREFERENCE_SIGNED_IN_USER_INITIAL_LOCATION_ID_KEY)
    sharedPreferencesEditor.remove(SHARED_PREFERENCE_SIGNED_IN_USER_INITIAL_LOCATION_NAME_KEY)
    sharedPreferencesEditor.remove(SHARED_PREFERENCE_SIGNED_IN_USER_SESSION_IS_LEGACY_KEY)
    sharedPreferencesEditor.remove(SHARED_PREFERENCE_SIGNED_IN_USER_SESSION_ACCOUNT_KEY)
    // apply updates the in-memory preferences at once and writes to disk in the background. A
    // retrieveSignedInUser call right after this in the same process already sees the removal.
    sharedPreferencesEditor.apply()
}

/**
 * All fields go through one editor, so the single apply publishes them together. Saving a value
 * whose id is empty leaves the other fields stored, but retrieveSignedInUser will still report no
 * user.
 */
fun updateSignedInUser(value: SignedInUser, context: Context?) {
    if (context == null) {
        return
    }
    val sharedPreferences = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE)

    val sharedPreferencesEditor = sharedPreferences.edit()
    sharedPreferencesEditor.putString(SHARED_PREFERENCE_SIGNED_IN_USER_ID_KEY, value.id)
    sharedPreferencesEditor.putString(SHARED_PREFERENCE_SIGNED_IN_USER_FIRST_NAME_KEY, value.firstName)
    sharedPreferencesEditor.putString(SHARED_PREFERENCE_SIGNED_IN_USER_LAST_NAME_KEY, value.lastName)
    sharedPreferencesEditor.putString(SHARED_PREFERENCE_SIGNED_IN_USER_PREFIX_KEY, value.prefix)
    sharedPreferencesEditor.putString(SHARED_PREFERENCE_SIGNED_IN_USER_LOCATION_ID_KEY, value.locationId)
    sharedPreferencesEditor.putString(SHARED_PREFERENCE_SIGNED_IN_USER_LOCATION_NAME_KEY, value.locationName)
    sharedPreferencesEditor.putString(SHARED_PREFERENCE_SIGNED_IN_USER_ACCOUNT_NAME_KEY, value.accountName)
    sharedPreferencesEditor.putString(SHARED_PREFERENCE_SIGNED_IN_USER_DEFAULT_LOCATION_ID_KEY, value.defaultLocationId)
    sharedPreferencesEditor.putString(SHARED_PREFERENCE_SIGNED_IN_USER_DEFAULT_LOCATION_NAME_KEY, value.defaultLocationName)
    sharedPreferencesEditor.putBoolean(SHARED_PREFERENCE_SIGNED_IN_USER_IS_ADMIN_KEY, value.isAdmin)
    sharedPreferencesEditor.putString(SHARED_PREFERENCE_SIGNED_IN_USER_SECURITY_TYPE_KEY, value.securityType)
    sharedPreferencesEditor.putString(SHARED_PREFERENCE_SIGNED_IN_USER_INITIAL_LOCATION_ID_KEY, value.initialLocationId)
    sharedPreferencesEditor.putString(SHARED_PREFERENCE_SIGNED_IN_USER_INITIAL_LOCATION_NAME_KEY, value.initialLocationName)
    sharedPreferencesEditor.putBoolean(SHARED_PREFERENCE_SIGNED_IN_USER_SESSION_IS_LEGACY_KEY, value.isLegacy)
    sharedPreferencesEditor.putString(SHARED_PREFERENCE_SIGNED_IN_USER_SESSION_ACCOUNT_KEY, value.account)
    // The call returns before the disk write finishes, and a write failure is not reported to the
    // caller.
    sharedPreferencesEditor.apply()
}

/**
 * Copies a stored user into the in-memory current models, the reverse of getSignedInUserData. The
 * id and location id are set on both currentUser and currentUserDetails.user so the two
 * stay in step.
 */
fun setCurrentDataFromSignedInUser(user: SignedInUser) {
    // The id and location id are set here and again on currentUserDetails.user below.
    // getSignedInUserData reads them back only from currentUser.
    currentUser.id = user.id
    currentUser.locationID = user.locationId
    currentUserDetails.user.id = user.id
    currentUserDetails.user.locationID = user.locationId
    currentUserDetails.firstName = user.firstName
    currentUserDetails.lastName = user.lastName
    currentUserDetails.prefix = user.prefix
    currentUserDetails.locationName = user.locationName
    // The account name and default location go into currentAccountDetails rather than the user
    // models.
    currentAccountDetails.name = user.accountName
    currentAccountDetails.defaultLocation.id = user.defaultLocationId
    currentAccountDetails.defaultLocation.name = user.defaultLocationName
    currentUser.isAdmin = user.isAdmin
    currentUserDetails.securityType = user.securityType
    // The stored initial location is restored into currentAdminSummaryReportLocation.
    // getSignedInUserData reads these two values back through initialLocationId() and
    // initialLocationName(), not directly from this object.
    currentAdminSummaryReportLocation.id = user.initialLocationId
    currentAdminSummaryReportLocation.name = user.initialLocationName
    // The two session fields restore currentSession. getSignedInUserData reads them back from the
    // same two properties.
    currentSession.account = user.account
    currentSession.isLegacy = user.isLegacy
}

/**
 * Builds a snapshot from the in-memory models for updateSignedInUser to persist. locationId is
 * taken from currentUser, not currentUserDetails.user, so if the two differ the
 * currentUser value is what gets saved.
 */
fun getSignedInUserData(): SignedInUser {
    // Named arguments make each model-to-field mapping explicit, unlike the positional call in
    // retrieveSignedInUser. isAdmin is read from currentUser, and securityType is read from
    // currentUserDetails.
    return SignedInUser(id = currentUser.id,
            firstName = currentUserDetails.firstName,
            lastName = currentUserDetails.lastName,
            prefix = currentUserDetails.prefix,
            locationId = currentUser.locationID,
            locationName = currentUserDetails.locationName,
            accountName = currentAccountDetails.name,
            defaultLocationId = currentAccountDetails.defaultLocation.id,
            defaultLocationName = currentAccountDetails.defaultLocation.name,
            isAdmin = currentUser.isAdmin,
            securityType = currentUserDetails.securityType,
            initialLocationId = initialLocationId(),
            initialLocationName = initialLocationName(),
            isLegacy = currentSession.isLegacy,
            account = currentSession.account
    )
}
