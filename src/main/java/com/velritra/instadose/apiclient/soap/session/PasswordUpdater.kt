/*
 * Changes the account password on the server, sending the old and new passwords only in encrypted
 * form. updatePassword remembers both plain values, encrypts them with the injected IEncryptor,
 * passes them with the token to the inherited resume and maps the reply string to a result code.
 * createOperation describes the call from the resource's updatePassword action. redoAction swaps
 * in the current session token and repeats the update with the remembered passwords.
 */
package com.velritra.instadose.apiclient.soap.session

import com.velritra.instadose.apiclient.LogLevel
import com.velritra.instadose.apiclient.isDebug
import com.velritra.instadose.apiclient.logger
import com.velritra.instadose.apiclient.services.IPasswordUpdater
import com.velritra.instadose.apiclient.soap.resource.ResourceOperation
import com.velritra.instadose.apiclient.soap.resource.SessionResource
import com.velritra.instadose.apiclient.soap.resource.cryptoIv
import com.velritra.instadose.apiclient.soap.resource.cryptoPsk
import com.velritra.instadose.apiclient.toLogMessage
import com.velritra.instadose.core.errors.errorMessage
import com.velritra.instadose.core.models.Err
import com.velritra.instadose.core.models.Okay
import com.velritra.instadose.core.models.Result
import com.velritra.instadose.core.models.currentSession
import com.velritra.instadose.core.models.Error
import com.velritra.instadose.core.security.Cryptor
import com.velritra.instadose.core.security.IEncryptor
import com.velritra.logger.Log

/**
 * Sends a request to the server to update an account password.
 * @param resource url and fields used to send request
 * @param token used to authorize the request
 * @param encryptor used to encrypt passwords
 */
internal class PasswordUpdater(
        private val resource: SessionResource = SessionResource(),
	    private var token: String = currentSession.decryptedToken,
        private val encryptor: IEncryptor = Cryptor(psk = cryptoPsk, iv = cryptoIv))
	: IPasswordUpdater, SessionRefresher() {

    /**
     * Both start empty and are overwritten on every updatePassword call; redoAction reads them
     * back.
     */
    private var oldPass = ""
    private var newPass = ""

    override suspend fun updatePassword(newPassword: String, oldPassword: String): Result<String> {

        if (isDebug) {
            Log.info("started updating password".toLogMessage())
        }

		logger?.writeConsole(
			LogLevel.INFO,
			"started updating password")

        // Kept so the request can be repeated after a session refresh
        newPass = newPassword
        oldPass = oldPassword

		val params = HashMap<String, Any>()
		params["token"] = token
		// Each password is encrypted again on every call, including repeats from redoAction, so no
		// ciphertext from an earlier attempt is reused.
		params["encryptedNewPassword"] = encryptor.encrypt(newPassword)
		params["encryptedOldPassword"] = encryptor.encrypt(oldPassword)

        val result = resume(params) as Result<String>

		val response = when {

			result is Okay -> {

				// A non-numeric reply counts as code 10001. A reply of "0" keeps the Okay, while
				// any other number such as "3" becomes Err(Error(3, errorMessage(3))).
				val code = result.data.toIntOrNull() ?: 10001

				if (code == 0) result
				else Err(Error(code, errorMessage(code)))

			}

			else -> result

		}

        if (isDebug) {
            Log.debug("finished updating password with result: $response".toLogMessage())
        }

		logger?.writeConsole(
			LogLevel.INFO,
			"finished updating password with result: $response")

		return response

	}

	override fun createOperation(params: Map<String, Any>): ResourceOperation<String> {
		return ResourceOperation(
				resource.serviceURL, resource.updatePassword.url, resource.namespace, resource.updatePassword.name, params, isPrimitive = true)
	}

	override suspend fun redoAction(): Result<String>? {
        // Refreshes the field before the params are rebuilt, since updatePassword reads token
        // rather than the session.
        token = currentSession.decryptedToken
        return updatePassword(newPass, oldPass)
	}
}
