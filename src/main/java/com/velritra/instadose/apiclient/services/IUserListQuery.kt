/*
 * Contract for asynchronously fetching the user list as a Result of items.
 */
package com.velritra.instadose.apiclient.services

import com.velritra.instadose.core.models.Result
import com.velritra.instadose.core.models.UserListItem

interface IUserListQuery {
    suspend fun getUserList(): Result<List<UserListItem>>
}
