/*
 * Fetches a device's configuration package from the devices SOAP resource. getConfigPackage puts
 * the stored token, the serial number and an optional formatted device time into a parameter map,
 * passes it to the inherited resume, and casts the outcome to Result<DeviceConfigPackage>.
 * createOperation binds a parameter map to the resource's getID2ConfigPackage action with a
 * DeviceConfigPackageDecoder. redoAction reloads the session token and then repeats the whole
 * query.
 */
package com.velritra.instadose.apiclient.soap.devices

import com.velritra.instadose.apiclient.LogLevel
import com.velritra.instadose.apiclient.isDebug
import com.velritra.instadose.apiclient.logger
import com.velritra.instadose.apiclient.services.IDeviceConfigPackageQuery
import com.velritra.instadose.apiclient.soap.resource.DevicesResource
import com.velritra.instadose.apiclient.soap.resource.ResourceOperation
import com.velritra.instadose.apiclient.soap.session.SessionRefresher
import com.velritra.instadose.apiclient.toLogMessage
import com.velritra.instadose.core.models.DateFormatter
import com.velritra.instadose.core.models.DeviceConfigPackage
import com.velritra.instadose.core.models.DeviceConfigPackageDecoder
import com.velritra.instadose.core.models.IDateFormatter
import com.velritra.instadose.core.models.Result
import com.velritra.instadose.core.models.currentSession
import com.velritra.logger.Log
import java.util.Date
import java.util.HashMap

class DeviceConfigPackageQuery(
        private var token: String = currentSession.decryptedToken,
        private val resource: DevicesResource = DevicesResource(),
        private val deviceTime: Date? = null,
        private val serialNumber: String = "",
        private val dateFormatter: IDateFormatter = DateFormatter()
) : SessionRefresher(), IDeviceConfigPackageQuery {

    override suspend fun getConfigPackage(): Result<DeviceConfigPackage> {
        if (isDebug) Log.info("started getting config package".toLogMessage())
        logger?.writeConsole(LogLevel.INFO, "started getting config package")
        val params = HashMap<String, Any>()
        params["token"] = token
        params["serialNo"] = serialNumber
        // The deviceTime key is added only when the formatter returns a non-null string; otherwise
        // the request carries just token and serialNo.
        dateFormatter.toDateString(deviceTime)?.also { params["deviceTime"] = it }
        // The cast checks only that the value is a Result, because the type argument is erased at
        // runtime, so a wrong payload type would fail later where the data is read.
        @Suppress("UNCHECKED_CAST")
        val result = resume(params) as Result<DeviceConfigPackage>
        if (isDebug) Log.debug("finished getting config package with result: $result".toLogMessage())
        logger?.writeConsole(LogLevel.INFO, "finished getting config package with result: $result")
        return result
    }

    override fun createOperation(params: Map<String, Any>): ResourceOperation<*> {
        val operation = resource.getID2ConfigPackage
        return ResourceOperation(
                serviceURL = resource.serviceURL,
                actionURL = operation.url,
                namespace = resource.namespace,
                actionName = operation.name,
                parameters = params,
                decoder = DeviceConfigPackageDecoder()
        )
    }

    /**
     * The token field must be replaced before getConfigPackage runs, because that method reads the
     * field when it builds the parameter map.
     */
    override suspend fun redoAction(): Any? {
        token = currentSession.decryptedToken
        return getConfigPackage()
    }

}
