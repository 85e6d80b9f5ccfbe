/*
 * Asks the server whether the current session token is still active and returns the Boolean reply
 * as a Result. isSessionActive logs, sends the token through the inherited resume and returns its
 * result unchanged. createOperation describes the call from the resource's isActive action. Unlike
 * the updaters, it extends ResourceAction directly and has no redoAction, and its token is fixed
 * when the instance is constructed.
 */
package com.velritra.instadose.apiclient.soap.session

import com.velritra.instadose.apiclient.LogLevel
import com.velritra.instadose.apiclient.isDebug
import com.velritra.instadose.apiclient.logger
import com.velritra.instadose.apiclient.services.ISessionStatusQuery
import com.velritra.instadose.apiclient.soap.resource.ResourceAction
import com.velritra.instadose.apiclient.soap.resource.ResourceOperation
import com.velritra.instadose.apiclient.soap.resource.SessionResource
import com.velritra.instadose.apiclient.toLogMessage
import com.velritra.instadose.core.models.Result
import com.velritra.instadose.core.models.currentSession
import com.velritra.logger.Log

/**
 * Sends a request to the server to determine whether the current session is valid or not
 * @param resource url and fields used to send request
 * @param token used to authorize the request
 */
internal class SessionStatusQuery(
		private val resource: SessionResource = SessionResource(),
		private val token: String = currentSession.decryptedToken) : ISessionStatusQuery, ResourceAction<Boolean>() {

	override suspend fun isSessionActive(): Result<Boolean> {

        if (isDebug) {
            Log.info("started getting session status".toLogMessage())
        }

		logger?.writeConsole(LogLevel.INFO, "started getting session status")

		val params = HashMap<String, Any>()
		// The token is the only parameter. It is the value read at construction, so a query object
		// built before a session change checks the old token.
		params["token"] = token

		val response = resume(params)

        if (isDebug) {
            Log.debug("finished getting session status with result: $response".toLogMessage())
        }

		logger?.writeConsole(LogLevel.INFO, "finished getting session status with result: $response")

		return response
	}

	override fun createOperation(params: Map<String, Any>): ResourceOperation<Boolean> {

		return ResourceOperation(
				resource.serviceURL, resource.isActive.url, resource.namespace, resource.isActive.name, params, isPrimitive = true)

	}
}
