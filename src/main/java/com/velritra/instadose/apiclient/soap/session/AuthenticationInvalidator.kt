/*
 * Signs the user out by sending the session token to the deauthenticate SOAP action, then clears
 * the locally stored session data. invalidateAuthentication builds the parameter map and hands it
 * to resume from ResourceAction. createOperation describes the request that carries that map,
 * marked as having a primitive response.
 */
package com.velritra.instadose.apiclient.soap.session

import com.velritra.instadose.apiclient.LogLevel
import com.velritra.instadose.apiclient.isDebug
import com.velritra.instadose.apiclient.logger
import com.velritra.instadose.apiclient.services.IAuthenticationInvalidator
import com.velritra.instadose.apiclient.soap.resource.ResourceAction
import com.velritra.instadose.apiclient.soap.resource.ResourceOperation
import com.velritra.instadose.apiclient.soap.resource.SessionResource
import com.velritra.instadose.apiclient.toLogMessage
import com.velritra.instadose.core.models.Result
import com.velritra.instadose.core.models.currentSession
import com.velritra.instadose.core.models.resetCurrentData
import com.velritra.logger.Log
import java.util.HashMap

/**
 * The token default reads currentSession's decrypted token once, when the object is built. A
 * session replaced later is not seen by this instance.
 */
internal class AuthenticationInvalidator(
        private val resource: SessionResource = SessionResource(),
        private val token: String = currentSession.decryptedToken
) : ResourceAction<String>(), IAuthenticationInvalidator {

    override suspend fun invalidateAuthentication(): Result<String> {

        if (isDebug) Log.info("started signing out".toLogMessage())
        logger?.writeConsole(LogLevel.INFO, "started signing out")

        val params = HashMap<String, Any>().apply { put("token", token) }

        val result = resume(params)

        // Local data is reset whatever the server answered, so a failed sign-out still leaves the
        // app signed out locally.
        resetCurrentData()

        if (isDebug) Log.debug("finished signing out with result: $result".toLogMessage())
        logger?.writeConsole(LogLevel.INFO, "finished signing out with result: $result")

        return result
    }

    override fun createOperation(params: Map<String, Any>): ResourceOperation<String> = ResourceOperation(
            serviceURL = resource.serviceURL,
            actionURL = resource.deauthenticate.url,
            namespace = resource.namespace,
            parameters = params,
            actionName = resource.deauthenticate.name,
            isPrimitive = true
    )
}
