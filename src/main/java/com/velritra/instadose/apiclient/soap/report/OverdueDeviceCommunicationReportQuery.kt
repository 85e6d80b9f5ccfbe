/*
 * Gets the overdue device communication report for a location through the SessionRefresher base
 * class. getOverdueDeviceCommunicationReport hands token and locationID to resume and casts what
 * comes back to a Result of OverdueDeviceCommunicationReport. createOperation packs the received
 * params into a ResourceOperation for the overdueDevices endpoint together with an
 * OverdueDeviceCommunicationReportDecoder. redoAction stores the session's current token in the
 * token field and runs the same fetch again.
 */
package com.velritra.instadose.apiclient.soap.report

import com.velritra.instadose.apiclient.LogLevel
import com.velritra.instadose.apiclient.isDebug
import com.velritra.instadose.apiclient.logger
import com.velritra.instadose.apiclient.toLogMessage
import com.velritra.instadose.apiclient.soap.resource.ReportResource
import com.velritra.instadose.apiclient.soap.resource.ResourceOperation
import com.velritra.instadose.apiclient.soap.session.SessionRefresher
import com.velritra.instadose.core.models.OverdueDeviceCommunicationReport
import com.velritra.instadose.core.models.OverdueDeviceCommunicationReportDecoder
import com.velritra.instadose.core.models.Result
import com.velritra.instadose.core.models.currentSession
import com.velritra.instadose.core.models.currentUser
import com.velritra.logger.Log

/**
 * All three values default at construction time. token is a var so redoAction can replace it,
 * while locationId stays fixed for the life of the query.
 */
class OverdueDeviceCommunicationReportQuery(
    private val locationId: String = currentUser.locationID,
    private var token: String = currentSession.decryptedToken,
    private val resource: ReportResource = ReportResource()
) : SessionRefresher() {

    /**
     * The endpoint's url and name become the action and method, and the resource's namespace and
     * service URL complete the target. The decoder here must match the type cast in the fetch.
     */
    override fun createOperation(params: Map<String, Any>): ResourceOperation<*> {
        val action = resource.overdueDevices.url
        val method = resource.overdueDevices.name
        val namespace = resource.namespace
        val baseURL = resource.serviceURL
        val decoder = OverdueDeviceCommunicationReportDecoder()

        return ResourceOperation(baseURL, action, namespace, method, params, decoder)
    }

    /**
     * Attempts to handle getting the overdue device communication report data from the api.
     * @return A Result with the report data if available.
     */
    suspend fun getOverdueDeviceCommunicationReport(): Result<OverdueDeviceCommunicationReport> {
        // log start
        if (isDebug) Log.info("started getting overdue device communication report".toLogMessage())
        logger?.writeConsole(LogLevel.INFO, "started getting overdue device communication report")

        // set args and make the request
        val args = mapOf("token" to token, "locationID" to locationId)
        // This cast is unchecked: only the Result wrapper is verified at runtime, and the report
        // type inside depends on the decoder.
        val result = resume(args) as Result<OverdueDeviceCommunicationReport>

        // log end
        if (isDebug) Log.debug(
            "finished getting overdue device communication report with result: $result".toLogMessage()
        )
        // This write is skipped when logger is null. Both this line and the debug-only Log call
        // include the Result through its toString.
        logger?.writeConsole(LogLevel.INFO, "finished getting overdue device communication report with result: $result")

        return result
    }

    /**
     * The map in the fetch reads token at call time, so updating the field first is what sends the
     * refreshed token.
     */
    override suspend fun redoAction(): Any {
        token = currentSession.decryptedToken
        return getOverdueDeviceCommunicationReport()
    }
}
