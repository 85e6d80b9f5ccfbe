/*
 * Contract for asynchronously fetching the recent read, returned as a Result of
 * ReadingHistoryReport.
 */
package com.velritra.instadose.apiclient.services

import com.velritra.instadose.core.models.ReadingHistoryReport
import com.velritra.instadose.core.models.Result

interface IRecentReadQuery {
    suspend fun getRecentRead(): Result<ReadingHistoryReport>
}
