/*
 * Contract for asynchronously fetching the reading history report, returned as a Result of
 * ReadingHistoryReport.
 */
package com.velritra.instadose.apiclient.services

import com.velritra.instadose.core.models.ReadingHistoryReport
import com.velritra.instadose.core.models.Result

interface IReadingHistoryReportQuery {
    suspend fun getReadingHistoryReport(): Result<ReadingHistoryReport>
}
