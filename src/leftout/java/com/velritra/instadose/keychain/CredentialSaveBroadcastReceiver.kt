/*
 * Writes a Credential carried in the broadcast intent to default SharedPreferences and then
 * reports it through onReceive. Email, password and the formatted expiration date are encrypted
 * with a Cryptor built from fixed strings that the retrieval receiver must repeat. The token is
 * stored unchanged.
 */
package com.velritra.instadose.keychain

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager

import com.velritra.instadose.core.models.DateFormatter
import com.velritra.instadose.core.security.Cryptor

class CredentialSaveBroadcastReceiver : BroadcastReceiver() {
    var onReceive: ((Credential?) -> Unit)? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        // This literal equals CREDENTIAL_BUNDLE_EXTRA, the key that notifyOnCredentialSave uses.
        val credential = intent?.getParcelableExtra<Credential?>("com.velritra.instadose.keychain.credential")
        // A missing credential skips every write, but the callback below still runs, receiving
        // null.
        credential?.let {
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
            val editor = sharedPreferences.edit()
            val cryptor = Cryptor(psk = "CREDENTIAL_PSK_PLACEHOLDER", iv = "CREDENTIAL_IV_PLACEHOLDER")
            editor.putString(
                SHARED_PREFERENCE_CREDENTIAL_USERNAME_KEY,
                cryptor.encrypt(it.email)
            )
            editor.putString(
                SHARED_PREFERENCE_CREDENTIAL_PASSWORD_KEY,
                cryptor.encrypt(it.password)
            )
            editor.putString(
                "com.velritra.instadose.sharedpref.credential.ENCRYPTED_TOKEN",
                it.encryptedToken
            )
            // If the formatter returns null, an encrypted empty string is stored in its place.
            val expirationDateString = DateFormatter("yyyy-MM-dd'T'HH:mm:ssZ").toDateString(it.expirationDate)
            editor.putString(
                "com.velritra.instadose.sharedpref.credential.EXPIRATION_DATE",
                cryptor.encrypt(expirationDateString ?: "")
            )
            // The writes are committed together with a single apply().
            editor.apply()
        }
        // This runs whether or not anything was saved.
        onReceive?.invoke(credential)
    }
}
