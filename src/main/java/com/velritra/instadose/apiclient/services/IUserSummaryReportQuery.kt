/*
 * Contract for asynchronously fetching the user summary report wrapped in a Result.
 */
package com.velritra.instadose.apiclient.services

import com.velritra.instadose.core.models.Result
import com.velritra.instadose.core.models.UserSummaryReport

interface IUserSummaryReportQuery {
    suspend fun getUserSummaryReport(): Result<UserSummaryReport>
}
