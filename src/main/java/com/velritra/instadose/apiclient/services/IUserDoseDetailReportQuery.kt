/*
 * Contract for asynchronously fetching the user dose detail report, returned wrapped in a Result.
 */
package com.velritra.instadose.apiclient.services

import com.velritra.instadose.core.models.Result
import com.velritra.instadose.core.models.UserDoseDetailReport

interface IUserDoseDetailReportQuery {
    suspend fun getUserDoseDetailReport(): Result<UserDoseDetailReport>
}
