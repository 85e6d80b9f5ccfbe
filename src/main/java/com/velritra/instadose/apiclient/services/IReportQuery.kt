/*
 * Contract for asynchronously fetching a report as a Result of item list.
 */
package com.velritra.instadose.apiclient.services

import com.velritra.instadose.core.models.ReportItem
import com.velritra.instadose.core.models.Result

interface IReportQuery {
    suspend fun getReport(): Result<List<ReportItem>>
}
