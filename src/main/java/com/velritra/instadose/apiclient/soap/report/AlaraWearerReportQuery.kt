/*
 * Fetches the ALARA wearer report for a location using SessionRefresher. getAlaraWearerReportQuery
 * sends token, locationID and level to resume and casts the reply to a Result of
 * AlaraWearerReport. createOperation puts those params into a ResourceOperation for the
 * alaraWearers endpoint, paired with an AlaraWearerReportDecoder. Before fetching again,
 * redoAction reloads the token from currentSession.
 */
package com.velritra.instadose.apiclient.soap.report

import com.velritra.instadose.apiclient.LogLevel
import com.velritra.instadose.apiclient.isDebug
import com.velritra.instadose.apiclient.logger
import com.velritra.instadose.apiclient.toLogMessage
import com.velritra.instadose.apiclient.soap.resource.ReportResource
import com.velritra.instadose.apiclient.soap.resource.ResourceOperation
import com.velritra.instadose.apiclient.soap.session.SessionRefresher
import com.velritra.instadose.core.models.AlaraWearerReport
import com.velritra.instadose.core.models.AlaraWearerReportDecoder
import com.velritra.instadose.core.models.Result
import com.velritra.instadose.core.models.currentSession
import com.velritra.instadose.core.models.currentUser
import com.velritra.logger.Log

/**
 * The default values are read once, when the query is constructed. After that, only token can
 * change, through redoAction; locationId and level stay as they were built.
 */
class AlaraWearerReportQuery(
    private val locationId: String = currentUser.locationID,
    private val level: Int = -1, // -1 is default
    private var token: String = currentSession.decryptedToken,
    private val resource: ReportResource = ReportResource()
) :
    SessionRefresher() {


    override fun createOperation(params: Map<String, Any>): ResourceOperation<*> {
        val action = resource.alaraWearers.url
        val method = resource.alaraWearers.name
        val namespace = resource.namespace
        val baseURL = resource.serviceURL
        val decoder = AlaraWearerReportDecoder()

        return ResourceOperation(baseURL, action, namespace, method, params, decoder)
    }

    /**
     * Attempts to handle getting the alara wearer report data from the api.
     * @return A Result object with the operation's result.
     */
    suspend fun getAlaraWearerReportQuery(): Result<AlaraWearerReport> {
        // log start
        if (isDebug) Log.info("started getting alara wearer report".toLogMessage())
        logger?.writeConsole(LogLevel.INFO, "started getting alara wearer report")

        // set args and make the request
        val args = mapOf("token" to token, "locationID" to locationId, "level" to level)
        // The args map holds both String and Int values, so level is sent as an Int. For example,
        // it is sent as -1 when the caller passes no level.
        val result = resume(args) as Result<AlaraWearerReport>

        // log end
        if (isDebug) Log.debug("finished getting alara wearer report with result: $result".toLogMessage())
        // This line writes only when logger is non-null. The Log call above it runs only in debug,
        // and both messages embed the Result through its toString.
        logger?.writeConsole(LogLevel.INFO, "finished getting alara wearer report with result: $result")

        return result
    }

    /**
     * Because token is a var read each time args is built, refreshing it here changes what the
     * repeated fetch sends.
     */
    override suspend fun redoAction(): Any {
        token = currentSession.decryptedToken
        return getAlaraWearerReportQuery()
    }
}
