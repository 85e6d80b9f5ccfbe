/*
 * Contract for asynchronously fetching account details wrapped in a Result.
 */
package com.velritra.instadose.apiclient.services

import com.velritra.instadose.core.models.AccountDetails
import com.velritra.instadose.core.models.Result

interface IAccountDetailsQuery {
    suspend fun getAccountDetails(): Result<AccountDetails>
}
