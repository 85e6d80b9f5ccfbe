/*
 * Requests the details of one device from the devices SOAP resource, identified by deviceID and
 * authorised by the stored session token. getDeviceDetails builds the parameter map and runs it
 * through the inherited resume. createOperation ties a parameter map to the resource's details
 * action and its DeviceDetailsDecoder. redoAction refreshes the token and runs the query again.
 */
package com.velritra.instadose.apiclient.soap.devices

import com.velritra.instadose.apiclient.LogLevel
import com.velritra.instadose.apiclient.isDebug
import com.velritra.instadose.apiclient.logger
import com.velritra.instadose.apiclient.services.IDeviceDetailsQuery
import com.velritra.instadose.apiclient.soap.resource.DevicesResource
import com.velritra.instadose.apiclient.soap.resource.ResourceOperation
import com.velritra.instadose.apiclient.soap.session.SessionRefresher
import com.velritra.instadose.apiclient.toLogMessage
import com.velritra.instadose.core.models.DeviceDetails
import com.velritra.instadose.core.models.DeviceDetailsDecoder
import com.velritra.instadose.core.models.Result
import com.velritra.instadose.core.models.currentSession
import com.velritra.logger.Log
import java.util.HashMap

class DeviceDetailsQuery(
        private var token: String = currentSession.decryptedToken,
        private val deviceID: String = "",
        private val resource: DevicesResource = DevicesResource()
): SessionRefresher(), IDeviceDetailsQuery {

    override suspend fun getDeviceDetails(): Result<DeviceDetails> {
        // Start and finish lines go to Log only when isDebug is true, and to the console only when
        // logger is non-null; neither channel changes the returned result.
        if (isDebug) Log.info("started getting device details".toLogMessage())
        logger?.writeConsole(LogLevel.INFO, "started getting device details")
        val params = HashMap<String, Any>()
        params["token"] = token
        // No check is made here, so the default empty deviceID is sent as it stands.
        params["deviceID"] = deviceID

        @Suppress("UNCHECKED_CAST")
        val result = resume(params) as Result<DeviceDetails>
        if (isDebug) Log.debug("finished getting device details with result: $result".toLogMessage())
        logger?.writeConsole(LogLevel.INFO, "finished getting device details with result: $result")
        return result
    }

    /**
     * A new ResourceOperation is built on each call, so what is sent comes only from the given map
     * and not from this object's fields.
     */
    override fun createOperation(params: Map<String, Any>): ResourceOperation<*> {
        val operation = resource.details
        return ResourceOperation(
                serviceURL = resource.serviceURL,
                actionURL = operation.url,
                namespace = resource.namespace,
                actionName = operation.name,
                parameters = params,
                decoder = DeviceDetailsDecoder()
        )
    }

    override suspend fun redoAction(): Any? {
        // The token is re-read first so that the repeated request carries the current session's
        // token rather than the one captured at construction.
        token = currentSession.decryptedToken
        return getDeviceDetails()
    }

}
