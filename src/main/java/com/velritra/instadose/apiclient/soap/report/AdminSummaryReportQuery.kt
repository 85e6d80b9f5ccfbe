/*
 * Fetches the admin summary report for one location over SOAP through the SessionRefresher base
 * class. getAdminSummaryReport sends the token and location ID to the inherited resume.
 * createOperation builds the adminSummary operation with an AdminSummaryReportDecoder. On success
 * it also writes the report's location ID and name into the shared
 * currentAdminSummaryReportLocation, so other code can tell which location the loaded report
 * covers. redoAction refreshes the token from currentSession and calls getAdminSummaryReport
 * again, so a successful repeat updates the shared location in the same way.
 */
package com.velritra.instadose.apiclient.soap.report

import com.velritra.instadose.apiclient.isDebug
import com.velritra.instadose.apiclient.LogLevel
import com.velritra.instadose.apiclient.logger
import com.velritra.instadose.apiclient.services.IAdminSummaryReportQuery
import com.velritra.instadose.apiclient.soap.resource.ReportResource
import com.velritra.instadose.apiclient.soap.resource.ResourceOperation
import com.velritra.instadose.apiclient.soap.session.SessionRefresher
import com.velritra.instadose.apiclient.toLogMessage
import com.velritra.instadose.core.models.AdminSummaryReport
import com.velritra.instadose.core.models.AdminSummaryReportDecoder
import com.velritra.instadose.core.models.currentAccountDetails
import com.velritra.instadose.core.models.currentAdminSummaryReportLocation
import com.velritra.instadose.core.models.currentSession
import com.velritra.instadose.core.models.Err
import com.velritra.instadose.core.models.Okay
import com.velritra.instadose.core.models.Result
import com.velritra.logger.Log

/**
 * Getting admin summary report asynchronously
 */
class AdminSummaryReportQuery(private val locationId: String = currentAccountDetails.defaultLocation.id,
                              private var token: String = currentSession.decryptedToken,
                              private val resource: ReportResource = ReportResource()) : SessionRefresher(), IAdminSummaryReportQuery {

    /**
     * An Err result is returned unchanged and leaves currentAdminSummaryReportLocation holding
     * whatever it held before.
     */
    override suspend fun getAdminSummaryReport(): Result<AdminSummaryReport> {
        if (isDebug) {
            Log.info("started getting admin summary report".toLogMessage())
        }
        logger?.writeConsole(LogLevel.INFO, "started getting admin summary report")

        val parameters = HashMap<String, String>()
        parameters["token"] = token
        parameters["locationID"] = locationId


        // The cast checks only Result; the AdminSummaryReport type relies on the decoder.
        val result = resume(parameters) as Result<AdminSummaryReport>
        when(result){
            is Okay -> {
                // remember which location the report belongs to
                currentAdminSummaryReportLocation.id = result.data.locationId
                // The name and ID come from the decoded report, not from the locationId that was
                // requested.
                currentAdminSummaryReportLocation.name = result.data.locationName
            }
            is Err -> {

            }
        }

        if (isDebug) {
            Log.debug("finished getting admin summary report with result: $result".toLogMessage())
        }

        logger?.writeConsole(LogLevel.INFO, "finished getting admin summary report with result: $result")

        return result
    }

    override fun createOperation(params: Map<String, Any>): ResourceOperation<*> {
        // Named arguments match the parameters of the positional calls in the other queries.
        return ResourceOperation(
                serviceURL = resource.serviceURL,
                actionURL = resource.adminSummary.url,
                namespace = resource.namespace,
                actionName = resource.adminSummary.name,
                parameters = params,
                decoder = AdminSummaryReportDecoder()
        )
    }

    override suspend fun redoAction(): Any {
        // A successful repeated call also updates the shared report location.
        token = currentSession.decryptedToken
        return getAdminSummaryReport()
    }
}
