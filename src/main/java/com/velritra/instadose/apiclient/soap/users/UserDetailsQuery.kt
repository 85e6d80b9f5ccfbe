/*
 * Fetches the details of one user over the SOAP users resource and publishes a successful answer
 * to the shared currentUserDetails. getUserDetails sends the token and the user ID through the
 * inherited resume. createOperation builds the details action with a UserDetailsDecoder.
 * redoAction reloads the token from currentSession before querying again.
 */
package com.velritra.instadose.apiclient.soap.users

import com.velritra.instadose.apiclient.isDebug
import com.velritra.instadose.apiclient.LogLevel
import com.velritra.instadose.apiclient.logger
import com.velritra.instadose.apiclient.toLogMessage
import com.velritra.instadose.apiclient.services.IUserDetailsQuery
import com.velritra.instadose.apiclient.soap.resource.ResourceOperation
import com.velritra.instadose.apiclient.soap.resource.UsersResource
import com.velritra.instadose.apiclient.soap.session.SessionRefresher
import com.velritra.instadose.core.models.Err
import com.velritra.instadose.core.models.Okay
import com.velritra.instadose.core.models.Result
import com.velritra.instadose.core.models.UserDetails
import com.velritra.instadose.core.models.UserDetailsDecoder
import com.velritra.instadose.core.models.currentSession
import com.velritra.instadose.core.models.currentUser
import com.velritra.instadose.core.models.currentUserDetails
import com.velritra.logger.Log

/**
 * Both defaults are read when the instance is built; after that userID stays fixed, while token
 * may be replaced by redoAction.
 */
class UserDetailsQuery(
        private var token: String = currentSession.decryptedToken,
        private val userID: String = currentUser.id,
        private val resource: UsersResource = UsersResource()
) : SessionRefresher(), IUserDetailsQuery {

    override suspend fun getUserDetails(): Result<UserDetails> {
        if (isDebug) Log.info("started getting user details".toLogMessage())
        logger?.writeConsole(LogLevel.INFO, "started getting user details")
        val paramMap: MutableMap<String, Any> = hashMapOf(
                "token" to token,
                "userID" to userID
        )
        // The generic argument of the cast is unchecked, so only the Result type itself is
        // verified here.
        val ret = resume(paramMap) as Result<UserDetails>
        // On success the decoded object itself, not a copy, becomes currentUserDetails; an Err
        // leaves the previous details in place.
        when (ret) {
            is Okay -> currentUserDetails = ret.data
            is Err -> {
            }
        }
        if (isDebug) Log.debug("finished getting user details with result: $ret".toLogMessage())
        logger?.writeConsole(LogLevel.INFO, "finished getting user details with result: $ret")
        return ret
    }

    override fun createOperation(params: Map<String, Any>): ResourceOperation<UserDetails> {
        // This local shadows the property, so serviceURL and namespace are read through
        // this.resource.
        val resource = resource.details
        return ResourceOperation(
                serviceURL = this.resource.serviceURL,
                actionURL = resource.url,
                actionName = resource.name,
                namespace = this.resource.namespace,
                parameters = params,
                decoder = UserDetailsDecoder()
        )
    }

    override suspend fun redoAction(): Any {
        // Only the token is refreshed; a retry still asks for the userID captured at construction.
        token = currentSession.decryptedToken
        return getUserDetails()
    }

}
