/*
 * Builds a reading-history report request for the SOAP report service from a token and an optional
 * filter, and returns the decoded report. getReadingHistoryReport turns each set filter field into
 * a named parameter, hands the map to the inherited resume, and casts what comes back.
 * createOperation binds a parameter map to the readingHistory action of ReportResource with a
 * ReadingHistoryReportDecoder. redoAction copies the session's current token into the mutable
 * token field and runs the whole query again with the same filter.
 */
package com.velritra.instadose.apiclient.soap.report

import com.velritra.instadose.apiclient.LogLevel
import com.velritra.instadose.apiclient.logger
import com.velritra.instadose.apiclient.isDebug
import com.velritra.instadose.apiclient.toLogMessage
import com.velritra.instadose.apiclient.services.IReadingHistoryReportQuery
import com.velritra.instadose.apiclient.soap.resource.ReportResource
import com.velritra.instadose.apiclient.soap.resource.ResourceOperation
import com.velritra.instadose.apiclient.soap.session.SessionRefresher
import com.velritra.instadose.core.models.DateFormatter
import com.velritra.instadose.core.models.IDateFormatter
import com.velritra.instadose.core.models.ReadingHistoryReport
import com.velritra.instadose.core.models.ReadingHistoryReportDecoder
import com.velritra.instadose.core.models.ReadingHistoryReportFilter
import com.velritra.instadose.core.models.Result
import com.velritra.instadose.core.models.currentSession
import com.velritra.logger.Log

import java.util.HashMap

class ReadingHistoryReportQuery(
    private var token: String = currentSession.decryptedToken,
    private val filter: ReadingHistoryReportFilter = ReadingHistoryReportFilter(),
    private val resource: ReportResource = ReportResource(),
    private val dateFormatter: IDateFormatter = DateFormatter()
) : SessionRefresher(), IReadingHistoryReportQuery {
    override suspend fun getReadingHistoryReport(): Result<ReadingHistoryReport> {
        if (isDebug) {
            Log.info("started getting reading history report".toLogMessage())
        }

        logger?.writeConsole(LogLevel.INFO, "started getting reading history report")

        // The token key is always present. Every other key is added only when its filter field is
        // non-null, so an empty filter sends just the token.
        val params: MutableMap<String, Any> = HashMap()
        params["token"] = token

        filter.userID?.let { params["userID"] = it }
        filter.groupID?.let { params["groupID"] = it }
        filter.locationID?.let { params["locationID"] = it }
        // When the formatter returns null for a date, the null becomes an empty string and is then
        // skipped. endPeriod is left out rather than sent blank, and beginPeriod below follows the
        // same rule.
        filter.periodEnd?.let {
            val dateString = dateFormatter.toDateString(it) ?: ""

            if (dateString.isNotEmpty()) {
                params["endPeriod"] = dateString
            }
        }
        filter.periodBegin?.let {
            val dateString = dateFormatter.toDateString(it) ?: ""

            if (dateString.isNotEmpty()) {
                params["beginPeriod"] = dateString
            }
        }
        // takenBy itself is read without a null check; only its intValue decides whether the
        // takenBy key is sent.
        filter.takenBy.intValue?.let { params["takenBy"] = it }
        filter.maxReads?.let { params["maxReads"] = it }
        filter.deviceID?.let { params["deviceID"] = it }

        // The cast assumes resume yields the Result built by ReadingHistoryReportDecoder.
        val result = resume(params) as Result<ReadingHistoryReport>

        // Log is written only when isDebug is set, at info level for the start and debug level
        // here. The console logger, when present, gets both messages regardless.
        if (isDebug) {
            Log.debug("finished getting reading history report with result: $result".toLogMessage())
        }

        logger?.writeConsole(LogLevel.INFO, "finished getting reading history report with result: $result")

        return result
    }

    override fun createOperation(params: Map<String, Any>): ResourceOperation<*> {
        return ResourceOperation(
            actionURL = resource.readingHistory.url,
            actionName = resource.readingHistory.name,
            parameters = params,
            namespace = resource.namespace,
            serviceURL = resource.serviceURL,
            decoder = ReadingHistoryReportDecoder()
        )
    }

    /**
     * token is reassigned before the retry, so the rebuilt params map carries the session's
     * current decrypted token.
     */
    override suspend fun redoAction(): Any {
        token = currentSession.decryptedToken
        return getReadingHistoryReport()
    }
}
