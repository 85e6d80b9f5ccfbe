/*
 * Fetches activity notifications for one location over SOAP through the SessionRefresher base
 * class. getActivityNotifications builds a read-only map of the token and location ID and passes
 * it to the inherited resume. createOperation targets the resource's activityNotifications action
 * and decodes the reply with ActivityNotificationListDecoder. redoAction takes a fresh token from
 * currentSession and repeats the query. The location defaults to the account's default location,
 * read when the object is constructed, so a later change to that default does not reach an
 * existing instance.
 */
package com.velritra.instadose.apiclient.soap.report

import com.velritra.instadose.apiclient.isDebug
import com.velritra.instadose.apiclient.LogLevel
import com.velritra.instadose.apiclient.logger
import com.velritra.instadose.apiclient.services.IActivityNotificationQuery
import com.velritra.instadose.apiclient.soap.resource.ReportResource
import com.velritra.instadose.apiclient.soap.resource.ResourceOperation
import com.velritra.instadose.apiclient.soap.session.SessionRefresher
import com.velritra.instadose.apiclient.toLogMessage
import com.velritra.instadose.core.models.ActivityNotificatioItem
import com.velritra.instadose.core.models.ActivityNotificationListDecoder
import com.velritra.instadose.core.models.currentAccountDetails
import com.velritra.instadose.core.models.currentSession
import com.velritra.instadose.core.models.Result
import com.velritra.logger.Log

/**
 * Getting the activity notifications of a location asynchronously
 */
class ActivityNotificationQuery(
        private var token: String = currentSession.decryptedToken,
        private val resource: ReportResource = ReportResource(),
        private val locationId: String = currentAccountDetails.defaultLocation.id
) : SessionRefresher(), IActivityNotificationQuery {
    override suspend fun getActivityNotifications(): Result<List<ActivityNotificatioItem>> {
        if (isDebug) {
            Log.info("started getting activity notifications".toLogMessage())
        }
        logger?.writeConsole(LogLevel.INFO, "started getting activity notifications")

        // mapOf gives a read-only map here, while the other queries build a mutable HashMap; both
        // arrive as Map<String, Any>.
        val parameters = mapOf(Pair("token", token), Pair("locationID", locationId))

        // Generics are erased, so this cast verifies only Result and relies on
        // ActivityNotificationListDecoder for the item type.
        val result = resume(parameters) as Result<List<ActivityNotificatioItem>>

        if (isDebug) {
            Log.debug("finished getting activity notifications with result: $result".toLogMessage())
        }

        logger?.writeConsole(LogLevel.INFO, "finished getting activity notifications with result: $result")

        return result
    }

    override fun createOperation(params: Map<String, Any>): ResourceOperation<*> {
        return ResourceOperation(
            resource.serviceURL,
            resource.activityNotifications.url,
            resource.namespace,
            resource.activityNotifications.name,
            params,
            ActivityNotificationListDecoder()
        )
    }

    override suspend fun redoAction(): Any {
        // Only the token is refreshed; locationId keeps its value from construction.
        token = currentSession.decryptedToken
        return getActivityNotifications()
    }
}
