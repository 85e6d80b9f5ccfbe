/*
 * Fetches the signed-in user over the SOAP users resource, checks it and stores a copy in the
 * shared currentUser. getCurrentUser sends only the session token through the inherited resume and
 * casts the answer to a Result of User. createOperation pairs the currenUser action with a
 * UserDecoder. redoAction reads the token again from currentSession and then runs the query anew.
 * A successful answer that fails isValid never reaches currentUser.
 */
package com.velritra.instadose.apiclient.soap.users

import com.velritra.instadose.apiclient.isDebug
import com.velritra.instadose.apiclient.LogLevel
import com.velritra.instadose.apiclient.logger
import com.velritra.instadose.apiclient.toLogMessage
import com.velritra.instadose.apiclient.services.ICurrentUserQuery
import com.velritra.instadose.apiclient.soap.resource.ResourceOperation
import com.velritra.instadose.apiclient.soap.resource.UsersResource
import com.velritra.instadose.apiclient.soap.session.SessionRefresher
import com.velritra.instadose.core.errors.InternalError
import com.velritra.instadose.core.errors.internalErrorMessage
import com.velritra.instadose.core.models.Err
import com.velritra.instadose.core.models.Error
import com.velritra.instadose.core.models.Okay
import com.velritra.instadose.core.models.Result
import com.velritra.instadose.core.models.User
import com.velritra.instadose.core.models.UserDecoder
import com.velritra.instadose.core.models.currentSession
import com.velritra.instadose.core.models.currentUser
import com.velritra.logger.Log

/**
 * token is a var so redoAction can replace the value captured from currentSession at construction.
 */
class CurrentUserQuery(
    private var token: String = currentSession.decryptedToken,
    private val resource: UsersResource = UsersResource()
) : SessionRefresher(), ICurrentUserQuery {

    /**
     * Get current user
     */
    override suspend fun getCurrentUser(): Result<User> {
        if (isDebug) Log.info("started getting current user".toLogMessage())
        logger?.writeConsole(LogLevel.INFO, "started getting current user")
        val paramMap: MutableMap<String, Any> = hashMapOf(
            "token" to token
        )
        val ret = resume(paramMap) as Result<User>
        // Only an Okay result is inspected; an Err passes through unchanged and leaves currentUser
        // as it was.
        when (ret) {
            is Okay -> {
                if (!ret.data.isValid()){
                    // This early return skips the finish logs and hands back a new Err in place of
                    // the data the server sent.
                    return Err(Error(message = internalErrorMessage(InternalError.USER_NOT_VALID)))
                }
                // Storing a copy keeps the object held in currentUser distinct from the one
                // returned to the caller.
                currentUser = ret.data.copy()
            }
            is Err -> {}
        }
        if (isDebug) Log.debug("finished getting current user with result: $ret".toLogMessage())
        logger?.writeConsole(LogLevel.INFO, "finished getting current user with result: $ret")
        return ret
    }


    /**
     * Create operation for current user for SessionRefresher
     */
    override fun createOperation(params: Map<String, Any>): ResourceOperation<User> {
        // The local name shadows the resource property, which is why the URL and namespace below
        // go through this.resource.
        val resource = resource.currenUser
        return ResourceOperation(
            serviceURL = this.resource.serviceURL,
            actionURL = resource.url,
            actionName = resource.name,
            namespace = this.resource.namespace,
            parameters = params,
            decoder = UserDecoder()
        )
    }

    /**
     * Refresh the token and redo the query
     */
    override suspend fun redoAction(): Any {
        token = currentSession.decryptedToken
        return getCurrentUser()
    }
}
