/*
 * Contract for asynchronously fetching the group list as a Result of items.
 */
package com.velritra.instadose.apiclient.services

import com.velritra.instadose.core.models.GroupListItem
import com.velritra.instadose.core.models.Result

interface IGroupListQuery {
    suspend fun getGroupList(): Result<List<GroupListItem>>
}
