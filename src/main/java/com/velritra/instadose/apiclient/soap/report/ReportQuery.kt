/*
 * Gets the list of report items for a device from the SOAP report service. getReport passes the
 * token and device id to the inherited resume and casts the outcome to a list result.
 * createOperation points a request at the reports action with a ReportItemListDecoder. redoAction
 * refreshes the token from currentSession and runs getReport again.
 */
package com.velritra.instadose.apiclient.soap.report

import com.velritra.instadose.apiclient.LogLevel
import com.velritra.instadose.apiclient.logger
import com.velritra.instadose.apiclient.isDebug
import com.velritra.instadose.apiclient.toLogMessage
import com.velritra.instadose.apiclient.services.IReportQuery
import com.velritra.instadose.apiclient.soap.resource.ReportResource
import com.velritra.instadose.apiclient.soap.resource.ResourceOperation
import com.velritra.instadose.apiclient.soap.session.SessionRefresher
import com.velritra.instadose.core.models.ReportItem
import com.velritra.instadose.core.models.ReportItemListDecoder
import com.velritra.instadose.core.models.Result
import com.velritra.instadose.core.models.currentSession
import com.velritra.logger.Log

class ReportQuery(
    private val deviceId: String = "",
    private var token: String = currentSession.decryptedToken,
    private val resource: ReportResource = ReportResource()
) : SessionRefresher(), IReportQuery {
    /**
     * The suppression covers the cast below, which trusts that resume returns what
     * ReportItemListDecoder produced.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun getReport(): Result<List<ReportItem>> {

        if (isDebug) {
            Log.info("started getting reports".toLogMessage())
        }

        logger?.writeConsole(LogLevel.INFO, "started getting reports")

        // An empty deviceId, the default, is still sent as an empty deviceID value.
        val params = mapOf<String, Any>("token" to token, "deviceID" to deviceId)
        val result = resume(params) as Result<List<ReportItem>>

        // The finish message goes to Log at debug level only when isDebug is set, while the
        // console logger, if any, always gets it.
        if (isDebug) {
            Log.debug("finished getting reports with result: $result".toLogMessage())
        }

        logger?.writeConsole(LogLevel.INFO, "finished getting reports with result: $result")

        return result
    }

    override fun createOperation(params: Map<String, Any>): ResourceOperation<*> {
        return ResourceOperation(
            actionURL = resource.reports.url,
            actionName = resource.reports.name,
            parameters = params,
            namespace = resource.namespace,
            serviceURL = resource.serviceURL,
            decoder = ReportItemListDecoder()
        )
    }

    /**
     * Only the token is refreshed; deviceId is fixed at construction, so a retry asks about the
     * same device.
     */
    override suspend fun redoAction(): Any {
        token = currentSession.decryptedToken
        return getReport()
    }

}
