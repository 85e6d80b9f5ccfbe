/*
 * Sends a serialized DeviceReadPackage, together with the session token, to the setID2ReadPackage
 * operation and turns the service's string reply into a status. postReadPackage builds the
 * parameter map and passes it to the inherited resume. When that yields Okay, it parses the reply
 * as an integer code. Code 0 passes the original Okay through; any other code becomes an Err
 * carrying that code and its errorMessage text. createOperation declares the call as a
 * primitive-result ResourceOperation<String> with no decoder, and redoAction refreshes the token
 * before repeating the post.
 */
package com.velritra.instadose.apiclient.soap.devices

import com.velritra.instadose.apiclient.isDebug
import com.velritra.instadose.apiclient.LogLevel
import com.velritra.instadose.apiclient.logger
import com.velritra.instadose.apiclient.toLogMessage
import com.velritra.instadose.apiclient.services.IDeviceReadPackageWriter
import com.velritra.instadose.apiclient.soap.resource.DevicesResource
import com.velritra.instadose.apiclient.soap.resource.ResourceOperation
import com.velritra.instadose.apiclient.soap.serialization.DeviceReadPackageSerializer
import com.velritra.instadose.apiclient.soap.serialization.SoapObjectSerializer
import com.velritra.instadose.apiclient.soap.session.SessionRefresher
import com.velritra.instadose.core.errors.errorMessage
import com.velritra.instadose.core.models.currentSession
import com.velritra.instadose.core.models.DeviceReadPackage
import com.velritra.instadose.core.models.Err
import com.velritra.instadose.core.models.Error
import com.velritra.instadose.core.models.Okay
import com.velritra.instadose.core.models.Result
import com.velritra.logger.Log

import java.util.HashMap

class DeviceReadPackageWriter(
        private var token: String = currentSession.decryptedToken,
        private val resource: DevicesResource = DevicesResource(),
        private val readPackage: DeviceReadPackage = DeviceReadPackage(),
        private val readPackageSerializer: SoapObjectSerializer<DeviceReadPackage> = DeviceReadPackageSerializer()
) : SessionRefresher(), IDeviceReadPackageWriter {

    override suspend fun postReadPackage(): Result<String> {
        if (isDebug) {
            Log.info("started sending read package".toLogMessage())
        }
        logger?.writeConsole(LogLevel.INFO, "started sending read package")

        val params = HashMap<String, Any>()
        params["token"] = token
        // The package is serialized again on every call, including a repeat through redoAction,
        // from the same readPackage instance.
        params["package"] = readPackageSerializer.serialize(readPackage)
        val result = resume(params) as Result<String>
        if (result is Okay) {
            // A reply that is not a plain integer, such as "OK", maps to -1 and is reported as an
            // error. "0" parses to 0 and counts as success, and "12" yields Error(12,
            // errorMessage(12)).
            val intResult = result.data.toIntOrNull() ?: -1
            if (intResult != 0) {
                val error = Error(intResult, errorMessage(intResult))
                // This early return skips the finished log lines below, so failures reported by
                // code are not logged here.
                return Err(error)
            }
        } else if (result is Err) {
            // nothing to do
        }

        if (isDebug) {
            Log.info("finished sending read package with result: $result".toLogMessage())
        }
        logger?.writeConsole(LogLevel.INFO, "finished sending read package with result: $result")
        // Reaching this point means either an Okay whose code was 0, returned with its raw string
        // data, or an Err from resume passed through unchanged.
        return result
    }

    override fun createOperation(params: Map<String, Any>): ResourceOperation<*> {
        return ResourceOperation<String>(
                resource.serviceURL,
                resource.setID2ReadPackage.url,
                resource.namespace,
                resource.setID2ReadPackage.name,
                params,
                isPrimitive = true)
    }

    /**
     * postReadPackage reads the token field when it builds its map, so the refresh must come first
     * for the repeated call to use the session's current token.
     */
    override suspend fun redoAction(): Result<String> {
        // update the token
        token = currentSession.decryptedToken
        return postReadPackage()
    }
}
