/*
 * Contract for asynchronously fetching activity notifications as a Result holding a list of
 * ActivityNotificatioItem.
 */
package com.velritra.instadose.apiclient.services

import com.velritra.instadose.core.models.ActivityNotificatioItem
import com.velritra.instadose.core.models.Result

interface IActivityNotificationQuery {
    suspend fun getActivityNotifications(): Result<List<ActivityNotificatioItem>>
}
