/*
 * Contract for asynchronously fetching user details wrapped in a Result.
 */
package com.velritra.instadose.apiclient.services

import com.velritra.instadose.core.models.Result
import com.velritra.instadose.core.models.UserDetails

interface IUserDetailsQuery {
    suspend fun getUserDetails(): Result<UserDetails>
}
