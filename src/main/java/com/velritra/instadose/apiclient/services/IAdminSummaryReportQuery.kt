/*
 * Contract for asynchronously fetching the admin summary report wrapped in a Result.
 */
package com.velritra.instadose.apiclient.services

import com.velritra.instadose.core.models.AdminSummaryReport
import com.velritra.instadose.core.models.Result

interface IAdminSummaryReportQuery {
    suspend fun getAdminSummaryReport(): Result<AdminSummaryReport>
}
