/*
 * Rebuilds a Credential from default SharedPreferences when a retrieval broadcast arrives and
 * passes it to onReceive. Username, password and expiration date are decrypted with a Cryptor made
 * from the same fixed strings the save receiver uses. The token is read exactly as stored. A
 * missing or undecryptable value becomes an empty string.
 */
package com.velritra.instadose.keychain

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager

import com.velritra.instadose.core.models.DateFormatter
import com.velritra.instadose.core.security.Cryptor

class CredentialRetrievalBroadcastReceiver : BroadcastReceiver() {
    var onReceive: ((Credential?) -> Unit)? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        val encryptedUsername = sharedPreferences.getString(SHARED_PREFERENCE_CREDENTIAL_USERNAME_KEY, "") ?: ""
        val cryptor = Cryptor(psk = "CREDENTIAL_PSK_PLACEHOLDER", iv = "CREDENTIAL_IV_PLACEHOLDER")
        val username = cryptor.decrypt(encryptedUsername) ?: ""
        val encryptedPassword = sharedPreferences.getString(SHARED_PREFERENCE_CREDENTIAL_PASSWORD_KEY, "") ?: ""
        val password = cryptor.decrypt(encryptedPassword) ?: ""
        // The save receiver stores the token as given, so it is not decrypted here.
        val encryptedToken = sharedPreferences.getString("com.velritra.instadose.sharedpref.credential.ENCRYPTED_TOKEN", "") ?: ""
        val encryptedExpirationDate = sharedPreferences.getString("com.velritra.instadose.sharedpref.credential.EXPIRATION_DATE", "") ?: ""
        val expirationDateString = cryptor.decrypt(encryptedExpirationDate) ?: ""
        // This pattern must match the one in CredentialSaveBroadcastReceiver, or the stored date
        // string cannot be parsed back.
        val expirationDate = DateFormatter("yyyy-MM-dd'T'HH:mm:ssZ").toDate(expirationDateString)
        val credential = Credential(
            email = username,
            password = password,
            encryptedToken = encryptedToken,
            expirationDate = expirationDate
        )
        // The callback always receives a non-null Credential, even when nothing was saved, so
        // callers must inspect its fields.
        onReceive?.invoke(credential)
    }
}
