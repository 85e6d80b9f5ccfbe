/*
 * Fetches the group list over SOAP through the SessionRefresher base class. getGroupList puts the
 * token and locationID into a parameter map and hands it to the inherited resume. createOperation
 * turns such a map into a ResourceOperation for the resource's list action, decoded by
 * GroupListDecoder. redoAction rereads the token from currentSession and then runs getGroupList
 * again, so a repeated call carries the current token.
 */
package com.velritra.instadose.apiclient.soap.groups

import com.velritra.instadose.apiclient.isDebug
import com.velritra.instadose.apiclient.LogLevel
import com.velritra.instadose.apiclient.logger
import com.velritra.instadose.apiclient.services.IGroupListQuery
import com.velritra.instadose.apiclient.soap.resource.GroupsResource
import com.velritra.instadose.apiclient.soap.resource.ResourceOperation
import com.velritra.instadose.apiclient.soap.session.SessionRefresher
import com.velritra.instadose.apiclient.toLogMessage
import com.velritra.instadose.core.models.currentSession
import com.velritra.instadose.core.models.GroupListDecoder
import com.velritra.instadose.core.models.GroupListItem
import com.velritra.instadose.core.models.Result
import com.velritra.logger.Log

/**
 * Default arguments are evaluated at each construction, so an omitted token is the session's
 * decrypted token at that moment.
 */
class GroupListQuery(
    private var token: String = currentSession.decryptedToken,
    private val resource: GroupsResource = GroupsResource(),
    private val locationID: String = ""
) : SessionRefresher(), IGroupListQuery {
    override suspend fun getGroupList(): Result<List<GroupListItem>> {
        if (isDebug) {
            Log.info("started getting group list".toLogMessage())
        }
        logger?.writeConsole(LogLevel.INFO, "started getting group list")

        val parameters = HashMap<String, String>()
        parameters["token"] = token
        // With the default, locationID is sent as an empty string, not left out.
        parameters["locationID"] = locationID

        // The generic cast is unchecked because of erasure; only the Result type itself is
        // verified here.
        val result = resume(parameters) as Result<List<GroupListItem>>

        if (isDebug) {
            Log.debug("finished getting group list with result: $result".toLogMessage())
        }

        logger?.writeConsole(LogLevel.INFO, "finished getting group list with result: $result")

        return result
    }

    override fun createOperation(params: Map<String, Any>): ResourceOperation<*> {
        return ResourceOperation(
            resource.serviceURL,
            resource.list.url,
            resource.namespace,
            resource.list.name,
            params,
            GroupListDecoder()
        )
    }

    override suspend fun redoAction(): Any {
        // Refresh the token first, otherwise the repeated request would reuse the stale one.
        token = currentSession.decryptedToken
        return getGroupList()
    }
}
