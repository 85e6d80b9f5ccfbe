/*
 * Lists devices from the devices SOAP resource, narrowed by an optional DeviceListFilter.
 * getDeviceList copies each filter value that is set into the request map, passes the map to the
 * inherited resume, and on success stores the number of returned items in the shared
 * currentDeviceCount. createOperation binds a parameter map to the listWithFilters action with a
 * DeviceListDecoder. redoAction reloads the token and lists again.
 */
package com.velritra.instadose.apiclient.soap.devices

import com.velritra.instadose.apiclient.LogLevel
import com.velritra.instadose.apiclient.isDebug
import com.velritra.instadose.apiclient.logger
import com.velritra.instadose.apiclient.services.IDeviceListQuery
import com.velritra.instadose.apiclient.soap.resource.DevicesResource
import com.velritra.instadose.apiclient.soap.resource.ResourceOperation
import com.velritra.instadose.apiclient.soap.session.SessionRefresher
import com.velritra.instadose.apiclient.toLogMessage
import com.velritra.instadose.core.models.DeviceListDecoder
import com.velritra.instadose.core.models.DeviceListFilter
import com.velritra.instadose.core.models.DeviceListItem
import com.velritra.instadose.core.models.Okay
import com.velritra.instadose.core.models.Result
import com.velritra.instadose.core.models.currentDeviceCount
import com.velritra.instadose.core.models.currentSession
import com.velritra.logger.Log
import java.util.HashMap

class DeviceListQuery(
        private var token: String = currentSession.decryptedToken,
        private val filter: DeviceListFilter = DeviceListFilter(),
        private val resource: DevicesResource = DevicesResource()
) : SessionRefresher(), IDeviceListQuery {

    override suspend fun getDeviceList(): Result<List<DeviceListItem>> {
        if (isDebug) Log.info("started getting device list".toLogMessage())
        logger?.writeConsole(LogLevel.INFO, "started getting device list")
        val params = HashMap<String, Any>()
        params["token"] = token

        // The ID and version filters are strings that are sent as Ints: null or empty values are
        // omitted, so groupID "12" becomes 12, and "" adds no key. A non-numeric value makes toInt
        // throw NumberFormatException before any request is made.
        filter.groupID?.takeIf { it.isNotEmpty() }?.also { params["groupID"] = it.toInt() }
        filter.locationID?.takeIf { it.isNotEmpty() }?.also { params["locationID"] = it.toInt() }
        filter.hardwareVersion?.takeIf { it.isNotEmpty() }?.also { params["hardwareVersion"] = it.toInt() }
        // The period bounds are sent unconverted and only when they are non-null.
        filter.periodEnd?.also { params["endPeriod"] = it }
        filter.periodBegin?.also { params["beginPeriod"] = it }
        filter.assignment.intValue?.also { params["assigned"] = it }
        // The Boolean is encoded as an integer: true is sent as 1, false as 0, and null omits the
        // key.
        filter.isInitialized?.also { params["initialized"] = if (it) 1 else 0 }

        @Suppress("UNCHECKED_CAST")
        val result = resume(params) as Result<List<DeviceListItem>>
        // currentDeviceCount changes only on an Okay result, so after a failure it keeps the
        // previous count; for example, five returned items set it to 5.
        if (result is Okay) currentDeviceCount = result.data.size
        if (isDebug) Log.debug("finished getting device list with result: $result".toLogMessage())
        logger?.writeConsole(LogLevel.INFO, "finished getting device list with result: $result")
        return result
    }

    override fun createOperation(params: Map<String, Any>): ResourceOperation<*> {
        val operation = resource.listWithFilters
        return ResourceOperation(
                serviceURL = resource.serviceURL,
                actionURL = operation.url,
                namespace = resource.namespace,
                actionName = operation.name,
                parameters = params,
                decoder = DeviceListDecoder()
        )
    }

    /**
     * The token field is replaced before getDeviceList runs because that method reads the field
     * when it fills the map.
     */
    override suspend fun redoAction(): Any? {
        token = currentSession.decryptedToken
        return getDeviceList()
    }

}
