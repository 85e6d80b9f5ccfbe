/*
 * Fetches recent reads for one device from the SOAP report service and returns them decoded as a
 * ReadingHistoryReport. getRecentRead builds a two-key map and passes it to the inherited resume.
 * createOperation ties a parameter map to the recentReads action and to
 * ReadingHistoryReportDecoder, the same decoder the reading-history query uses, so both results
 * have one shape. redoAction swaps in the session's current token before repeating the call.
 */
package com.velritra.instadose.apiclient.soap.report

import com.velritra.instadose.apiclient.LogLevel
import com.velritra.instadose.apiclient.logger
import com.velritra.instadose.apiclient.isDebug
import com.velritra.instadose.apiclient.toLogMessage
import com.velritra.instadose.apiclient.services.IRecentReadQuery
import com.velritra.instadose.apiclient.soap.resource.ReportResource
import com.velritra.instadose.apiclient.soap.resource.ResourceOperation
import com.velritra.instadose.apiclient.soap.session.SessionRefresher
import com.velritra.instadose.core.models.ReadingHistoryReport
import com.velritra.instadose.core.models.ReadingHistoryReportDecoder
import com.velritra.instadose.core.models.Result
import com.velritra.instadose.core.models.currentSession
import com.velritra.logger.Log

class RecentReadQuery(
    private var token: String = currentSession.decryptedToken,
    private val deviceId: String = "",
    private val resource: ReportResource = ReportResource()
) : SessionRefresher(), IRecentReadQuery {
    override suspend fun getRecentRead(): Result<ReadingHistoryReport> {
        // Both the start and finish messages go to Log at info level and only in debug builds. The
        // console logger, when set, receives them regardless.
        if (isDebug) {
            Log.info("started getting recent reads".toLogMessage())
        }

        logger?.writeConsole(LogLevel.INFO, "started getting recent reads")

        // Both keys are always sent. With the default deviceId, deviceID goes out as an empty
        // string rather than being omitted.
        val params = mapOf<String, Any>("token" to token, "deviceID" to deviceId)
        val result = resume(params) as Result<ReadingHistoryReport>

        if (isDebug) {
            Log.info("finished getting recent reads with result: $result".toLogMessage())
        }

        logger?.writeConsole(LogLevel.INFO, "finished getting recent reads with result: $result")

        return result
    }

    override fun createOperation(params: Map<String, Any>): ResourceOperation<*> {
        return ResourceOperation(
            actionURL = resource.recentReads.url,
            actionName = resource.recentReads.name,
            parameters = params,
            namespace = resource.namespace,
            serviceURL = resource.serviceURL,
            decoder = ReadingHistoryReportDecoder()
        )
    }

    /**
     * Only the token is refreshed here; deviceId stays as constructed, so the retry asks about the
     * same device.
     */
    override suspend fun redoAction(): Any {
        token = currentSession.decryptedToken
        return getRecentRead()
    }
}
