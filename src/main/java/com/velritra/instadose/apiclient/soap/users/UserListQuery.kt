/*
 * Fetches a filtered list of users over the SOAP users resource and returns it as a Result of
 * UserListItem entries. getUserList turns the UserListFilter into SOAP parameters and passes them
 * to the inherited resume; each optional filter is added only when it is set. createOperation
 * pairs the list action with a UserListDecoder. redoAction reloads the token from currentSession
 * and calls getUserList again, which rebuilds the whole parameter map.
 */
package com.velritra.instadose.apiclient.soap.users

import com.velritra.instadose.apiclient.isDebug
import com.velritra.instadose.apiclient.LogLevel
import com.velritra.instadose.apiclient.logger
import com.velritra.instadose.apiclient.toLogMessage
import com.velritra.instadose.apiclient.services.IUserListQuery
import com.velritra.instadose.apiclient.soap.resource.ResourceOperation
import com.velritra.instadose.apiclient.soap.resource.UsersResource
import com.velritra.instadose.apiclient.soap.session.SessionRefresher
import com.velritra.instadose.core.models.Result
import com.velritra.instadose.core.models.UserListDecoder
import com.velritra.instadose.core.models.UserListFilter
import com.velritra.instadose.core.models.UserListItem
import com.velritra.instadose.core.models.currentSession
import com.velritra.logger.Log

/**
 * The filter is fixed at construction; only token can change later, through redoAction.
 */
class UserListQuery(
    private var token: String = currentSession.decryptedToken,
    private val filter: UserListFilter = UserListFilter(),
    private val resource: UsersResource = UsersResource()
) : SessionRefresher(), IUserListQuery {

    override suspend fun getUserList(): Result<List<UserListItem>> {
        if (isDebug) Log.info("started getting user list".toLogMessage())
        logger?.writeConsole(LogLevel.INFO, "started getting user list")
        // Filter fields that are null are left out of the map entirely, so the request carries no
        // key for them.
        val paramMap: MutableMap<String, Any> = hashMapOf(
            "token" to token
        )
        if (filter.groupID != null) {
            // The group and location IDs are sent as Int values after toInt.
            paramMap["filterGroupID"] = filter.groupID!!.toInt()
        }
        if (filter.locationID != null) {
            paramMap["filterLocationID"] = filter.locationID!!.toInt()
        }
        if (filter.securityType != null) {
            paramMap["filterSecurityType"] = filter.securityType!!
        }
        if (filter.securityOperator != null) {
            paramMap["filterSecurityTypeOperator"] = filter.securityOperator!!
        }
        // hasDevices is the only filter always present, sent as 1 or 0; for example, a filter with
        // every optional field null and hasDevices false yields just token and hasDevices=0.
        if (filter.hasDevices) paramMap["hasDevices"] = 1
        else paramMap["hasDevices"] = 0
        // periodEnd and periodBegin go out under the parameter names endPeriod and beginPeriod.
        if (filter.periodEnd != null) {
            paramMap["endPeriod"] = filter.periodEnd!!
        }
        if (filter.periodBegin != null) {
            paramMap["beginPeriod"] = filter.periodBegin!!
        }

        val ret = resume(paramMap) as Result<List<UserListItem>>
        if (isDebug) Log.debug("finished getting user list with result: $ret".toLogMessage())
        logger?.writeConsole(LogLevel.INFO, "finished getting user list with result: $ret")
        return ret
    }

    override fun createOperation(params: Map<String, Any>): ResourceOperation<List<UserListItem>> {
        // This local shadows the property, which is why serviceURL and namespace are read through
        // this.resource.
        val resource = resource.list
        return ResourceOperation(
            serviceURL = this.resource.serviceURL,
            actionURL = resource.url,
            actionName = resource.name,
            namespace = this.resource.namespace,
            parameters = params,
            decoder = UserListDecoder()
        )
    }

    override suspend fun redoAction(): Any {
        token = currentSession.decryptedToken
        return getUserList()
    }
}
