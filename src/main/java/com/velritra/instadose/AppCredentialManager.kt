/*
 * Adapts the credential stored in the keychain to the API client's CredentialManager, using the
 * stored email as the username.
 */
package com.velritra.instadose

import android.content.Context

import com.velritra.instadose.apiclient.CredentialManager
import com.velritra.instadose.core.models.Err
import com.velritra.instadose.core.models.Error
import com.velritra.instadose.core.models.Okay
import com.velritra.instadose.core.models.Result
import com.velritra.instadose.keychain.retrieveCredential

fun appCredentialManager(context: Context) = object : CredentialManager {
    // The checks run in order: missing credential, empty email, then empty password. Each failure
    // gives an Err with code -1 and its own message, so only a credential with both fields
    // non-empty gives Okay.
    override suspend fun fetchCredential(): Result<CredentialManager.Credential> =
        retrieveCredential(context = context)?.let {
            if (it.email.isNotEmpty()) {
                if (it.password.isNotEmpty()) {
                    Okay(data = CredentialManager.Credential(username = it.email, password = it.password))
                } else {
                    Err(error = Error(code = -1, message = "Credential password is empty"))
                }
            } else {
                Err(error = Error(code = -1, message = "Credential username is empty"))
            }
        } ?: Err(error = Error(code = -1, message = "Credential is null"))
}
