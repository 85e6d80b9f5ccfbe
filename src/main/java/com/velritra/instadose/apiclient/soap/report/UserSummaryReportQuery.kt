/*
 * Fetches the current user's summary report over SOAP. The only parameter sent is the token.
 * getUserSummaryReport builds the map and passes it to resume. createOperation binds that map to
 * the report endpoint, the GetUserSummaryReport route and UserSummaryReportDecoder. redoAction
 * refreshes the token from currentSession and reruns the query.
 */
package com.velritra.instadose.apiclient.soap.report

import com.velritra.instadose.apiclient.LogLevel
import com.velritra.instadose.apiclient.isDebug
import com.velritra.instadose.apiclient.logger
import com.velritra.instadose.apiclient.services.IUserSummaryReportQuery
import com.velritra.instadose.apiclient.soap.resource.ReportResource
import com.velritra.instadose.apiclient.soap.resource.ResourceOperation
import com.velritra.instadose.apiclient.soap.session.SessionRefresher
import com.velritra.instadose.apiclient.toLogMessage
import com.velritra.instadose.core.models.Result
import com.velritra.instadose.core.models.UserSummaryReport
import com.velritra.instadose.core.models.UserSummaryReportDecoder
import com.velritra.instadose.core.models.currentSession
import com.velritra.logger.Log

import java.util.HashMap

/**
 * Both defaults are evaluated per instance, so the token reflects the session at construction
 * time.
 */
class UserSummaryReportQuery(
    private var token: String = currentSession.decryptedToken,
    private val resource: ReportResource = ReportResource()
) : SessionRefresher(), IUserSummaryReportQuery {

    override suspend fun getUserSummaryReport(): Result<UserSummaryReport> {
        if (isDebug)  Log.info("started getting user summary report".toLogMessage())
        logger?.writeConsole(LogLevel.INFO, "started getting user summary report")


        val params = HashMap<String, Any>()
        params["token"] = token

        // This unchecked cast relies on UserSummaryReportDecoder producing the report type.
        val result = resume(params) as Result<UserSummaryReport>

        if (isDebug) Log.debug("finished getting user summary report with result: $result".toLogMessage())
        logger?.writeConsole(LogLevel.INFO, "finished getting user summary report with result: $result")
        return result

    }

    override fun createOperation(params: Map<String, Any>): ResourceOperation<UserSummaryReport> {
        return ResourceOperation(
            resource.serviceURL,
            resource.userSummary.url,
            resource.namespace,
            resource.userSummary.name,
            params,
            UserSummaryReportDecoder()
        )
    }

    override suspend fun redoAction(): Any? {
        // The current session token replaces the captured one, so the retry sends it.
        token = currentSession.decryptedToken
        return getUserSummaryReport()
    }
}
