/*
 * Fetches account details for the current session's token through a SOAP resource operation and
 * stores a successful result in the shared currentAccountDetails. getAccountDetails hands the
 * token to the inherited resume. createOperation describes the call: service URL, action URL and
 * name, namespace, and the decoder. redoAction reloads the token from currentSession and runs the
 * query again. Start and finish are logged to Log when isDebug is set, and to logger whenever one
 * is present.
 */
package com.velritra.instadose.apiclient.soap.accounts

import com.velritra.instadose.apiclient.LogLevel
import com.velritra.instadose.apiclient.isDebug
import com.velritra.instadose.apiclient.logger
import com.velritra.instadose.apiclient.services.IAccountDetailsQuery
import com.velritra.instadose.apiclient.soap.resource.AccountResource
import com.velritra.instadose.apiclient.soap.resource.ResourceOperation
import com.velritra.instadose.apiclient.soap.session.SessionRefresher
import com.velritra.instadose.apiclient.toLogMessage
import com.velritra.instadose.core.models.AccountDetails
import com.velritra.instadose.core.models.AccountDetailsDecoder
import com.velritra.instadose.core.models.Err
import com.velritra.instadose.core.models.Okay
import com.velritra.instadose.core.models.Result
import com.velritra.instadose.core.models.currentAccountDetails
import com.velritra.instadose.core.models.currentSession
import com.velritra.logger.Log

/**
 * The token default is read from currentSession once, when the instance is built, so a later
 * session change is not seen until redoAction runs.
 */
class AccountDetailsQuery(
    private var token: String = currentSession.decryptedToken,
    private val resource: AccountResource = AccountResource()
) : SessionRefresher(), IAccountDetailsQuery {

    override suspend fun getAccountDetails(): Result<AccountDetails> {
        if (isDebug)
            Log.info("started getting account details".toLogMessage())
        logger?.writeConsole(LogLevel.INFO, "started getting account details")

        // resume returns an untyped value, so it is cast to Result<AccountDetails>; the parameter
        // map carries only the token.
        val result = resume(hashMapOf<String, Any>("token" to token) as Map<String, Any>) as Result<AccountDetails>
        // Only a success updates currentAccountDetails; an Err leaves the previously stored
        // details as they were.
        when (result) {
            is Okay -> currentAccountDetails = result.data
            is Err -> false
        }

        if (isDebug)
            Log.info("finished getting account details with result: ${result}".toLogMessage())
        logger?.writeConsole(LogLevel.INFO, "finished getting account details with result: ${result}")
        return result
    }

    /**
     * The params map is passed through unchanged, and AccountDetailsDecoder turns the response
     * into AccountDetails.
     */
    override fun createOperation(params: Map<String, Any>): ResourceOperation<AccountDetails> =
        ResourceOperation(
            serviceURL = resource.serviceURL,
            actionURL = resource.details.url,
            namespace = resource.namespace,
            actionName = resource.details.name,
            parameters = params,
            decoder = AccountDetailsDecoder()
        )

    override suspend fun redoAction(): Any? {
        // The token is re-read first so the repeated query uses whatever token the session now
        // holds.
        token = currentSession.decryptedToken
        return getAccountDetails()
    }
}
