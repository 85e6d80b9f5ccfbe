/*
 * Changes the account's email on the server and, once the server accepts it, the locally held user
 * details. updateEmail logs, sends the token, user id and new email through the inherited resume,
 * and turns the reply string into a result code. createOperation describes that call using the
 * resource's updateEmail action. redoAction reads a fresh session token and runs updateEmail again
 * with the same email, because constructor defaults such as the token are read only once, when the
 * instance is created.
 */
package com.velritra.instadose.apiclient.soap.session

import com.velritra.instadose.apiclient.LogLevel
import com.velritra.instadose.apiclient.isDebug
import com.velritra.instadose.apiclient.logger
import com.velritra.instadose.apiclient.services.IEmailUpdater
import com.velritra.instadose.apiclient.soap.resource.ResourceOperation
import com.velritra.instadose.apiclient.soap.resource.SessionResource
import com.velritra.instadose.apiclient.toLogMessage
import com.velritra.instadose.core.errors.errorMessage
import com.velritra.instadose.core.models.Err
import com.velritra.instadose.core.models.Okay
import com.velritra.instadose.core.models.Result
import com.velritra.instadose.core.models.currentSession
import com.velritra.instadose.core.models.currentUser
import com.velritra.instadose.core.models.currentUserDetails
import com.velritra.instadose.core.models.Error
import com.velritra.logger.Log

/**
 * Sends a request to the server to update to a new email.
 * @param newEmail the new email to use for the account
 * @param userId the current user id.
 * @param token the decrypted token from the current session used to authorize the request.
 * @param resource the API endpoint used to make the request
 */
internal class EmailUpdater(
     private val newEmail: String = "",
     private val userId: String = currentUser.id,
     private var token: String = currentSession.decryptedToken,
     private val resource: SessionResource = SessionResource()
) : SessionRefresher(), IEmailUpdater {
	override suspend fun updateEmail(): Result<String> {

        if (isDebug) {
            Log.info("started updating email".toLogMessage())
        }

		logger?.writeConsole(
			LogLevel.INFO,
			"started updating email")

		// The token here is the instance field, so after redoAction it is the refreshed one.
		val params = mapOf(
				Pair("token", token),
				Pair("id", userId),
				Pair("email", newEmail))

		val result = resume(params) as Result<String>


        // An Err from resume is passed through unchanged; only an Okay reply is checked for a
        // code.
        val response = when(result) {
            is Okay ->
            {
                // A non-numeric reply is treated as error code 10001
                val number = result.data.toIntOrNull() ?: 10001
                // Zero means success: a reply of "0" keeps the Okay, while "7" becomes
                // Err(Error(7, errorMessage(7))).
                if (number == 0)
                {
                    // Local details change only after the server reports success, so a failed
                    // update leaves the cached email as it was.
                    currentUserDetails.email = newEmail
                    result
                }
                else
                {
                    Err(Error(number, errorMessage(number)))
                }
            }
            is Err -> result
        }

        if (isDebug) {
            Log.debug("finished updating email with result: $response".toLogMessage())
        }

		logger?.writeConsole(
			LogLevel.INFO,
			"finished updating email with result: $response")

		return response
	}

	override fun createOperation(params: Map<String, Any>): ResourceOperation<String> {
		return ResourceOperation(resource.serviceURL, resource.updateEmail.url, resource.namespace, resource.updateEmail.name, params, isPrimitive = true)
	}

	override suspend fun redoAction(): Result<String>? {
		// Takes the current session token first, since the one captured at construction may no
		// longer be the session's.
		token = currentSession.decryptedToken
		return updateEmail()
	}
}
