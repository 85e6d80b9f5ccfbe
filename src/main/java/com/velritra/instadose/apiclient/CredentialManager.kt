/*
 * Holds a replaceable credential source, and fetchCredential delegates to whichever
 * CredentialManager was last passed to updateCredentialManager.
 */
package com.velritra.instadose.apiclient

import com.velritra.instadose.core.models.Err
import com.velritra.instadose.core.models.Error
import com.velritra.instadose.core.models.Result

interface CredentialManager {
    data class Credential(val username: String, val password: String)
    suspend fun fetchCredential(): Result<Credential>
}

/**
 * Until it is replaced, every fetch fails with an Err of code -1 instead of throwing.
 */
private var credentialManager: CredentialManager = object : CredentialManager {
    override suspend fun fetchCredential(): Result<CredentialManager.Credential> {
        return Err(Error(-1, "CredentialManager.fetchCredential is not implemented"))
    }
}

fun updateCredentialManager(value: CredentialManager) {
    credentialManager = value
}

/**
 * The variable is read on each call, so callers reach the current source.
 */
internal suspend fun fetchCredential(): Result<CredentialManager.Credential> {
    return credentialManager.fetchCredential()
}
