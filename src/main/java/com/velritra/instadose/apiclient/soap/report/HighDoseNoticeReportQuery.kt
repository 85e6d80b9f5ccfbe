/*
 * Retrieves the high dose notice report for a location on top of SessionRefresher.
 * getHighDoseNoticeReport passes token and locationID to resume and casts the reply to a Result of
 * HighDoseNoticeReport. createOperation turns those params into a ResourceOperation aimed at the
 * highDoseNoticeReads endpoint, with a HighDoseNoticeReportDecoder. redoAction takes the current
 * decrypted session token and calls the fetch again with it.
 */
package com.velritra.instadose.apiclient.soap.report

import com.velritra.instadose.apiclient.LogLevel
import com.velritra.instadose.apiclient.isDebug
import com.velritra.instadose.apiclient.logger
import com.velritra.instadose.apiclient.toLogMessage
import com.velritra.instadose.apiclient.soap.resource.ReportResource
import com.velritra.instadose.apiclient.soap.resource.ResourceOperation
import com.velritra.instadose.apiclient.soap.session.SessionRefresher
import com.velritra.instadose.core.models.HighDoseNoticeReport
import com.velritra.instadose.core.models.HighDoseNoticeReportDecoder
import com.velritra.instadose.core.models.Result
import com.velritra.instadose.core.models.currentSession
import com.velritra.instadose.core.models.currentUser
import com.velritra.logger.Log

/**
 * locationId and the starting token are taken from currentUser and currentSession at construction
 * unless the caller passes them. After that, only redoAction changes token.
 */
class HighDoseNoticeReportQuery(
    private val locationId: String = currentUser.locationID,
    private var token: String = currentSession.decryptedToken,
    private val resource: ReportResource = ReportResource()
) : SessionRefresher() {

    /**
     * The action, method, namespace and base URL all come from the ReportResource passed into the
     * constructor, so a different resource redirects the request. The decoder fixes what the
     * result holds.
     */
    override fun createOperation(params: Map<String, Any>): ResourceOperation<*> {
        val action = resource.highDoseNoticeReads.url
        val method = resource.highDoseNoticeReads.name
        val namespace = resource.namespace
        val baseURL = resource.serviceURL
        val decoder = HighDoseNoticeReportDecoder()

        return ResourceOperation(baseURL, action, namespace, method, params, decoder)
    }

    /**
     * Attempts to handle getting the high dose notice report data from the api.
     * @return A Result with the report data if available.
     */
    suspend fun getHighDoseNoticeReport(): Result<HighDoseNoticeReport> {
        // log start
        if (isDebug) Log.info("started getting high dose notice report".toLogMessage())
        logger?.writeConsole(LogLevel.INFO, "started getting high dose notice report")

        // set args and make the request
        val args = mapOf("token" to token, "locationID" to locationId)
        // The cast checks only that the value is a Result, because generics are erased. A payload
        // of another type would fail later, where it is read.
        val result = resume(args) as Result<HighDoseNoticeReport>

        // log end
        if (isDebug) Log.debug("finished getting high dose notice report with result: $result".toLogMessage())
        logger?.writeConsole(LogLevel.INFO, "finished getting high dose notice report with result: $result")

        return result
    }

    /**
     * Setting token before calling the fetch matters because args are built from the field at call
     * time.
     */
    override suspend fun redoAction(): Any {
        token = currentSession.decryptedToken
        return getHighDoseNoticeReport()
    }
}
