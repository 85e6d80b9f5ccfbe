/*
 * Fetches a user dose detail report for one reading over SOAP. getUserDoseDetailReport puts the
 * token and readingID into a parameter map and hands it to resume. createOperation turns that map
 * into a ResourceOperation bound to the report service, the GetUserDoseDetailReport route and
 * UserDoseDetailReportDecoder. redoAction reloads the token from currentSession and repeats the
 * whole query.
 */
package com.velritra.instadose.apiclient.soap.report

import com.velritra.instadose.apiclient.LogLevel
import com.velritra.instadose.apiclient.isDebug
import com.velritra.instadose.apiclient.logger
import com.velritra.instadose.apiclient.services.IUserDoseDetailReportQuery
import com.velritra.instadose.apiclient.soap.resource.ReportResource
import com.velritra.instadose.apiclient.soap.resource.ResourceOperation
import com.velritra.instadose.apiclient.soap.session.SessionRefresher
import com.velritra.instadose.apiclient.toLogMessage
import com.velritra.instadose.core.models.Result
import com.velritra.instadose.core.models.UserDoseDetailReport
import com.velritra.instadose.core.models.UserDoseDetailReportDecoder
import com.velritra.instadose.core.models.currentSession
import com.velritra.logger.Log

import java.util.HashMap

/**
 * The token default is read from currentSession once, at construction, and is a var so that
 * redoAction can replace it.
 */
class UserDoseDetailReportQuery(
    private var token: String = currentSession.decryptedToken,
    private val resource: ReportResource = ReportResource(),
    private val readingID: String = ""
) : SessionRefresher(), IUserDoseDetailReportQuery {

    override suspend fun getUserDoseDetailReport(): Result<UserDoseDetailReport> {
        if (isDebug)  Log.info("started getting user dose detail report".toLogMessage())
        logger?.writeConsole(LogLevel.INFO, "started getting user dose detail report")

        val params = HashMap<String, Any>()
        params["token"] = token
        params["readingID"] = readingID

        // The cast assumes resume yields whatever UserDoseDetailReportDecoder produces; nothing
        // here checks the type.
        val result = resume(params) as Result<UserDoseDetailReport>

        if (isDebug) Log.debug("finished getting user dose detail report with result: $result".toLogMessage())
        logger?.writeConsole(LogLevel.INFO, "finished getting user dose detail report with result: $result")
        return result

    }

    override fun createOperation(params: Map<String, Any>): ResourceOperation<UserDoseDetailReport> {
        return ResourceOperation(
            resource.serviceURL,
            resource.userDoseDetail.url,
            resource.namespace,
            resource.userDoseDetail.name,
            params,
            UserDoseDetailReportDecoder()
        )
    }

    override suspend fun redoAction(): Any? {
        // Without this reassignment, the repeated call would send the token captured at
        // construction again.
        token = currentSession.decryptedToken
        return getUserDoseDetailReport()
    }
}
