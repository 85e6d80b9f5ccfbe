/*
 * Fetches the ALARA dose report for one user through the SessionRefresher base class.
 * getAlaraDoseReport sends a token and userID map to resume and casts the reply to a Result of
 * AlaraDoseReport. createOperation wraps the params it is given in a ResourceOperation for the
 * alaraDoseReport endpoint, using an AlaraDoseReportDecoder. redoAction copies the session's
 * current token into the mutable token field and then runs the fetch again.
 */
package com.velritra.instadose.apiclient.soap.report

import com.velritra.instadose.apiclient.LogLevel
import com.velritra.instadose.apiclient.isDebug
import com.velritra.instadose.apiclient.logger
import com.velritra.instadose.apiclient.toLogMessage
import com.velritra.instadose.apiclient.soap.resource.ReportResource
import com.velritra.instadose.apiclient.soap.resource.ResourceOperation
import com.velritra.instadose.apiclient.soap.session.SessionRefresher
import com.velritra.instadose.core.models.AlaraDoseReport
import com.velritra.instadose.core.models.AlaraDoseReportDecoder
import com.velritra.instadose.core.models.Result
import com.velritra.instadose.core.models.currentSession
import com.velritra.instadose.core.models.currentUser
import com.velritra.logger.Log

/**
 * A class that handles retrieving the user's ALARA Dose Report.
 */
class AlaraDoseReportQuery(
    private val userId: String = currentUser.id,
    private var token: String = currentSession.decryptedToken,
    private val resource: ReportResource = ReportResource()
) : SessionRefresher() {

    /**
     * The endpoint's url is used as the SOAP action and its name as the method, while the
     * namespace and service URL come from the resource as a whole. The decoder chosen here decides
     * the payload type that getAlaraDoseReport later casts to.
     */
    override fun createOperation(params: Map<String, Any>): ResourceOperation<*> {
        val action = resource.alaraDoseReport.url
        val method = resource.alaraDoseReport.name
        val namespace = resource.namespace
        val baseURL = resource.serviceURL
        val decoder = AlaraDoseReportDecoder()

        return ResourceOperation(baseURL, action, namespace, method, params, decoder)
    }

    /**
     * Attempts to handle the retrieval of an ALARA Dose report.
     * @return A Result object with the operation's result.
     */
    suspend fun getAlaraDoseReport(): Result<AlaraDoseReport> {
        // log start
        if (isDebug) Log.info("started getting alara dose report".toLogMessage())
        logger?.writeConsole(LogLevel.INFO, "started getting alara dose report")

        // set args and make the request
        val args = mapOf("token" to token, "userID" to userId)
        // This cast is unchecked because the type argument is erased at runtime. Only the Result
        // wrapper is checked, so the payload type depends on the decoder picked in
        // createOperation.
        val result = resume(args) as Result<AlaraDoseReport>

        // log end
        if (isDebug) Log.debug("finished getting alara dose report with result: $result".toLogMessage())
        logger?.writeConsole(LogLevel.INFO, "finished getting alara dose report with result: $result")

        return result
    }

    /**
     * The args map is rebuilt from the token field on every call, so assigning the token first
     * makes the repeated request carry the refreshed value.
     */
    override suspend fun redoAction(): Any {
        token = currentSession.decryptedToken
        return getAlaraDoseReport()
    }
}
