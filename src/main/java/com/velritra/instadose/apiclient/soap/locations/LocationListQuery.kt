/*
 * Fetches the location list over SOAP through the SessionRefresher base class. getLocationList
 * sends only the token to the inherited resume. createOperation pairs the resource's list action
 * with a LocationListDecoder. redoAction reloads the token from currentSession before calling
 * getLocationList again.
 */
package com.velritra.instadose.apiclient.soap.locations

import com.velritra.instadose.apiclient.isDebug
import com.velritra.instadose.apiclient.LogLevel
import com.velritra.instadose.apiclient.logger
import com.velritra.instadose.apiclient.services.ILocationListQuery
import com.velritra.instadose.apiclient.soap.resource.LocationsResource
import com.velritra.instadose.apiclient.soap.resource.ResourceOperation
import com.velritra.instadose.apiclient.soap.session.SessionRefresher
import com.velritra.instadose.apiclient.toLogMessage
import com.velritra.instadose.core.models.currentSession
import com.velritra.instadose.core.models.LocationListDecoder
import com.velritra.instadose.core.models.LocationListItem
import com.velritra.instadose.core.models.Result
import com.velritra.logger.Log

class LocationListQuery(
    private var token: String = currentSession.decryptedToken,
    private val resource: LocationsResource = LocationsResource()
) : SessionRefresher(), ILocationListQuery {
    override suspend fun getLocationList(): Result<List<LocationListItem>> {
        if (isDebug) {
            Log.info("started getting location list".toLogMessage())
        }

        logger?.writeConsole(LogLevel.INFO, "started getting location list")

        val parameters = HashMap<String, String>()
        // Unlike the group query, no locationID is sent; the token is the only parameter.
        parameters["token"] = token

        // The unchecked cast checks only Result; the element type relies on LocationListDecoder.
        val result = resume(parameters) as Result<List<LocationListItem>>

        if (isDebug) {
            Log.debug("finished getting location list".toLogMessage())
        }

        logger?.writeConsole(LogLevel.INFO, "finished getting location list with result: $result")

        return result
    }

    override fun createOperation(params: Map<String, Any>): ResourceOperation<*> {
        return ResourceOperation(
            resource.serviceURL,
            resource.list.url,
            resource.namespace,
            resource.list.name,
            params,
            LocationListDecoder()
        )
    }

    override suspend fun redoAction(): Any {
        // The token field is a var so that this reload replaces it for the repeated request.
        token = currentSession.decryptedToken
        return getLocationList()
    }
}
