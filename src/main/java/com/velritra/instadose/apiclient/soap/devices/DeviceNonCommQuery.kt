/*
 * Reports non-comm devices. It packs the session token, id and loggedBy into a parameter map,
 * hands it to the inherited resume, and casts the reply to Result<DeviceDetails>. createOperation
 * describes the call: the reportNonComm endpoint of DevicesResource, with a DeviceDetailsDecoder
 * for the response. redoAction re-reads the token from currentSession and then reruns the whole
 * post.
 */
package com.velritra.instadose.apiclient.soap.devices

import com.velritra.instadose.apiclient.isDebug
import com.velritra.instadose.apiclient.LogLevel
import com.velritra.instadose.apiclient.logger
import com.velritra.instadose.apiclient.toLogMessage
import com.velritra.instadose.apiclient.services.IDeviceNonCommQuery
import com.velritra.instadose.apiclient.soap.resource.DevicesResource
import com.velritra.instadose.apiclient.soap.resource.ResourceOperation
import com.velritra.instadose.apiclient.soap.session.SessionRefresher
import com.velritra.instadose.core.models.currentSession
import com.velritra.instadose.core.models.DeviceDetails
import com.velritra.instadose.core.models.DeviceDetailsDecoder
import com.velritra.instadose.core.models.Result
import com.velritra.logger.Log

import java.util.HashMap

/**
 * The token is read from the current session once, at construction, and stays mutable so
 * redoAction can replace it. id and loggedBy default to empty strings and are sent exactly as
 * given.
 */
class DeviceNonCommQuery(
        private var token: String = currentSession.decryptedToken,
        private val id: String = "",
        private val loggedBy: String = "",
        private val resource: DevicesResource = DevicesResource()
) : SessionRefresher(), IDeviceNonCommQuery {

    override suspend fun postNonCommDevices(): Result<DeviceDetails> {
        if (isDebug) {
            Log.info("started reporting non-comm devices".toLogMessage())
        }
        // Console logging runs whenever a logger is set, independent of isDebug.
        logger?.writeConsole(LogLevel.INFO, "started reporting non-comm devices")
        val params = HashMap<String, Any>()
        params["token"] = token
        params["id"] = id
        params["loggedBy"] = loggedBy

        // Generic types are erased at runtime, so this cast only checks that resume returned a
        // Result.
        val result = resume(params) as Result<DeviceDetails>

        if (isDebug) {
            Log.debug("finished reporting non-comm devices with result: $result".toLogMessage())
        }
        logger?.writeConsole(LogLevel.INFO, "finished reporting non-comm devices with result: $result")
        return result
    }

    override fun createOperation(params: Map<String, Any>): ResourceOperation<*> {
        return ResourceOperation(
                resource.serviceURL,
                resource.reportNonComm.url,
                resource.namespace,
                resource.reportNonComm.name,
                params,
                DeviceDetailsDecoder())
    }

    /**
     * postNonCommDevices reads the token field when it builds its map, so refreshing the field
     * first makes the repeated post carry the session's current token. id and loggedBy stay
     * unchanged.
     */
    override suspend fun redoAction(): Result<DeviceDetails> {
        // update the token
        token = currentSession.decryptedToken
        return postNonCommDevices()
    }
}
