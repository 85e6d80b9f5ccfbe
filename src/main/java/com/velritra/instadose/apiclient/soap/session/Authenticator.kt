/*
 * Signs a user in. The username and password are encrypted and sent, along with the client IP
 * address and application ID, to the authentication SOAP action, and the reply is decoded into a
 * Session. A valid session receives a decryptor and becomes the global currentSession, while an
 * invalid one is turned into an error. createOperation supplies the request description for the
 * map given to resume, with SessionDecoder as its decoder.
 */
package com.velritra.instadose.apiclient.soap.session

import com.velritra.instadose.apiclient.LogLevel
import com.velritra.instadose.apiclient.isDebug
import com.velritra.instadose.apiclient.logger
import com.velritra.instadose.apiclient.services.IAuthenticator
import com.velritra.instadose.apiclient.soap.resource.ResourceAction
import com.velritra.instadose.apiclient.soap.resource.ResourceOperation
import com.velritra.instadose.apiclient.soap.resource.SessionResource
import com.velritra.instadose.apiclient.soap.resource.apiAppId
import com.velritra.instadose.apiclient.soap.resource.clientIpAddress
import com.velritra.instadose.apiclient.soap.resource.cryptoIv
import com.velritra.instadose.apiclient.soap.resource.cryptoPsk
import com.velritra.instadose.apiclient.toLogMessage
import com.velritra.instadose.core.errors.InternalError
import com.velritra.instadose.core.errors.internalErrorMessage
import com.velritra.instadose.core.models.Err
import com.velritra.instadose.core.models.Error
import com.velritra.instadose.core.models.Okay
import com.velritra.instadose.core.models.Result
import com.velritra.instadose.core.models.Session
import com.velritra.instadose.core.models.SessionDecoder
import com.velritra.instadose.core.models.currentSession
import com.velritra.instadose.core.security.Cryptor
import com.velritra.instadose.core.security.IEncryptor
import com.velritra.logger.Log
import java.util.HashMap

/**
 * The default application ID, IP address and Cryptor key material come from shared resource values
 * and are read once, when the instance is constructed.
 */
internal class Authenticator(
        private val resource: SessionResource = SessionResource(),
        private val applicationID: String = apiAppId,
        private val ipAddress: String = clientIpAddress,
        private val encryptor: IEncryptor = Cryptor(psk = cryptoPsk, iv = cryptoIv)
) : ResourceAction<Session>(), IAuthenticator {

    override suspend fun authenticate(username: String, password: String): Result<Session> {

        if (isDebug) Log.info("started signing in".toLogMessage())
        logger?.writeConsole(LogLevel.INFO, "started signing in")

        val params = HashMap<String, Any>().apply {
            put("ipAddress", ipAddress)
            put("applicationID", applicationID)
            // Only the credentials are encrypted; the IP address and application ID are sent as
            // they are.
            put("encryptedUserName", encryptor.encrypt(username))
            put("encryptedPassword", encryptor.encrypt(password))
        }

        val result = resume(params)

        when(result) {
            is Okay -> when {
                // When the decoded session is not valid, the method returns an EMPTY_TOKEN error
                // at once, leaving currentSession unchanged and skipping the finish log. An Err
                // result also leaves currentSession unchanged and is returned as it is.
                result.data.isValid -> {
                    // The decryptor is attached before the session is assigned, so currentSession
                    // never holds this session without it.
                    result.data.setDecryptor(Cryptor(psk = cryptoPsk, iv = cryptoIv))
                    currentSession = result.data
                }
                else -> return Err(Error(message = internalErrorMessage(InternalError.EMPTY_TOKEN)))
            }
            is Err -> Unit
        }

        if (isDebug) Log.debug("finished signing in with result: $result".toLogMessage())
        logger?.writeConsole(LogLevel.INFO, "finished signing in with result: $result")

        return result
    }

    override fun createOperation(params: Map<String, Any>) = ResourceOperation(
            serviceURL = resource.serviceURL,
            actionURL = resource.authentication.url,
            namespace = resource.namespace,
            parameters = params,
            actionName = resource.authentication.name,
            decoder = SessionDecoder()
    )
}
