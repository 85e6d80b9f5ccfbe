/*
 * Fetches a TempErrorReport for a location from the SOAP report service. getTempErrorReport sends
 * the token and location id through the inherited resume. createOperation binds a parameter map to
 * the tempErrorReport action with a TempErrorReportDecoder. redoAction replaces the token with the
 * session's current one before running the request again. Unlike the other queries in this
 * package, it implements no service interface, so callers use the class directly.
 */
package com.velritra.instadose.apiclient.soap.report

import com.velritra.instadose.apiclient.LogLevel
import com.velritra.instadose.apiclient.logger
import com.velritra.instadose.apiclient.isDebug
import com.velritra.instadose.apiclient.toLogMessage
import com.velritra.instadose.apiclient.soap.resource.ReportResource
import com.velritra.instadose.apiclient.soap.resource.ResourceOperation
import com.velritra.instadose.apiclient.soap.session.SessionRefresher
import com.velritra.instadose.core.models.Result
import com.velritra.instadose.core.models.TempErrorReport
import com.velritra.instadose.core.models.TempErrorReportDecoder
import com.velritra.instadose.core.models.currentSession
import com.velritra.instadose.core.models.currentUser
import com.velritra.logger.Log

class TempErrorReportQuery(
    private val locationId: String = currentUser.locationID,
    private var token: String = currentSession.decryptedToken,
    private val resource: ReportResource = ReportResource()
) : SessionRefresher() {

    override fun createOperation(params: Map<String, Any>): ResourceOperation<*> {
        return ResourceOperation(
            actionURL = resource.tempErrorReport.url,
            actionName = resource.tempErrorReport.name,
            parameters = params,
            namespace = resource.namespace,
            serviceURL = resource.serviceURL,
            decoder = TempErrorReportDecoder()
        )
    }

    suspend fun getTempErrorReport(): Result<TempErrorReport> {
        if (isDebug) {
            Log.info("started getting temp error report".toLogMessage())
        }

        logger?.writeConsole(LogLevel.INFO, "started getting temp error report")

        // Both keys are always sent, even when locationId is an empty string.
        val params = mapOf<String, Any>("token" to token, "locationID" to locationId)
        // The cast relies on resume returning the Result made by TempErrorReportDecoder.
        val result = resume(params) as Result<TempErrorReport>

        if (isDebug) {
            Log.debug("finished getting temp error report with result: $result".toLogMessage())
        }

        logger?.writeConsole(LogLevel.INFO, "finished getting temp error report with result: $result")

        return result
    }

    override suspend fun redoAction(): Any {
        token = currentSession.decryptedToken
        return getTempErrorReport()
    }
}
