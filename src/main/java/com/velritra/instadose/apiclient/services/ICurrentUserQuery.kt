/*
 * Contract for asynchronously fetching the current user wrapped in a Result.
 */
package com.velritra.instadose.apiclient.services

import com.velritra.instadose.core.models.Result
import com.velritra.instadose.core.models.User

interface ICurrentUserQuery {
    suspend fun getCurrentUser(): Result<User>
}
