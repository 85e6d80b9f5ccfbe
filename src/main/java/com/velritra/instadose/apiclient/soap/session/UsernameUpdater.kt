/*
 * Sends a username change for the current user to the session service and interprets its numeric
 * reply. updateUsername builds the request from the constructor values and runs it through the
 * inherited resume, which calls the endpoint named by createOperation. Any nonzero status becomes
 * an Err, and only a zero status writes the new name into currentUserDetails. redoAction re-reads
 * the session token before repeating the whole update.
 */
package com.velritra.instadose.apiclient.soap.session

import com.velritra.instadose.apiclient.isDebug
import com.velritra.instadose.apiclient.LogLevel
import com.velritra.instadose.apiclient.logger
import com.velritra.instadose.apiclient.services.IUsernameUpdater
import com.velritra.instadose.apiclient.soap.resource.ResourceOperation
import com.velritra.instadose.apiclient.soap.resource.SessionResource
import com.velritra.instadose.apiclient.toLogMessage
import com.velritra.instadose.core.errors.errorMessage
import com.velritra.instadose.core.models.Err
import com.velritra.instadose.core.models.Error
import com.velritra.instadose.core.models.Okay
import com.velritra.instadose.core.models.Result
import com.velritra.instadose.core.models.currentSession
import com.velritra.instadose.core.models.currentUser
import com.velritra.instadose.core.models.currentUserDetails
import com.velritra.logger.Log

class UsernameUpdater(
    private val newUsername: String = "",
    private val userId: String = currentUser.id,
    private var token: String = currentSession.decryptedToken,
    private val resource: SessionResource = SessionResource()
) : SessionRefresher(), IUsernameUpdater {
    override suspend fun updateUsername(): Result<String> {
        if (isDebug) Log.info("started updating username".toLogMessage())
        logger?.writeConsole(LogLevel.INFO, "started updating username")
        val params = mapOf(
            "token" to token,
            "id" to userId,
            "username" to newUsername
        )

        val results = resume(params) as Result<String>
        val result = when (results) {
            is Okay -> {
                // The service answers with a status code; 0 means success, unparseable replies count as 10001
                val errorCode = (results.data).toIntOrNull() ?: 10001
                // On success the Okay holding the raw status text is returned as is, so callers
                // get "0", not the new username. A reply of "7" instead yields an Err with code 7
                // and errorMessage(7).
                if (errorCode == 0) {
                    currentUserDetails.username = newUsername
                    results
                } else {
                    Err(Error(
                        errorCode,
                        errorMessage(errorCode)
                    ))
                }
            }
            is Err -> results
        }
        if (isDebug) Log.debug("finished updating username with result: $result".toLogMessage())
        logger?.writeConsole(LogLevel.INFO,"finished updating username with result: $result")
        return result
    }

    override fun createOperation(params: Map<String, Any>) =
        ResourceOperation<String>(
            resource.serviceURL, resource.updateUsername.url,
            resource.namespace, resource.updateUsername.name, params,
            isPrimitive = true
        )

    override suspend fun redoAction() : Result<*>? {
        token = currentSession.decryptedToken
        return updateUsername()
    }
}
