/*
 * Fetches the access list for the current session over a SOAP users resource and returns it as a
 * Result of AccessListItem entries. getAccessList logs, puts the token in a parameter map and
 * passes it to the inherited resume. createOperation and redoAction are the SessionRefresher
 * overrides: one describes the SOAP call, the other reruns it with a freshly read token.
 */
package com.velritra.instadose.apiclient.soap.users

import com.velritra.instadose.apiclient.isDebug
import com.velritra.instadose.apiclient.LogLevel
import com.velritra.instadose.apiclient.logger
import com.velritra.instadose.apiclient.toLogMessage
import com.velritra.instadose.apiclient.services.IAccessListQuery
import com.velritra.instadose.apiclient.soap.resource.ResourceOperation
import com.velritra.instadose.apiclient.soap.resource.UsersResource
import com.velritra.instadose.apiclient.soap.session.SessionRefresher
import com.velritra.instadose.core.models.AccessListDecoder
import com.velritra.instadose.core.models.AccessListItem
import com.velritra.instadose.core.models.Result
import com.velritra.instadose.core.models.currentSession
import com.velritra.logger.Log

/**
 * The token default is read from currentSession once, when the instance is built, and is kept
 * until redoAction replaces it.
 */
class AccessListQuery(
    private var token: String = currentSession.decryptedToken,
    private val resource: UsersResource = UsersResource()
) : SessionRefresher(), IAccessListQuery {

    override suspend fun getAccessList(): Result<List<AccessListItem>> {
        if (isDebug) Log.info("started getting access list".toLogMessage())
        logger?.writeConsole(LogLevel.INFO, "started getting access list")
        val paramMap: Map<String, Any> = mapOf(
            "token" to token,
        )
        // The cast checks only that the value is a Result; the element type of the list is not
        // verified at runtime.
        val ret = resume(paramMap) as Result<List<AccessListItem>>
        if (isDebug) Log.debug("finished getting access list with result: $ret".toLogMessage())
        logger?.writeConsole(LogLevel.INFO, "finished getting access list with result: $ret")
        return ret
    }

    override fun createOperation(params: Map<String, Any>): ResourceOperation<*> {
        // This local shadows the constructor property, so serviceURL and namespace are read
        // through this.resource.
        val resource = resource.accessList
        return ResourceOperation(
            serviceURL = this.resource.serviceURL,
            actionURL = resource.url,
            actionName = resource.name,
            namespace = this.resource.namespace,
            parameters = params,
            decoder = AccessListDecoder()
        )
    }

    override suspend fun redoAction(): Any {
        // The token is re-read before rerunning so the retried request carries whatever token the
        // session holds now.
        token = currentSession.decryptedToken
        return getAccessList()
    }
}
