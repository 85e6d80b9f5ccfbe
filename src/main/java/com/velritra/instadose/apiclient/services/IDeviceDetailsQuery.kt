/*
 * Contract for asynchronously fetching device details wrapped in a Result.
 */
package com.velritra.instadose.apiclient.services

import com.velritra.instadose.core.models.DeviceDetails
import com.velritra.instadose.core.models.Result

interface IDeviceDetailsQuery {
    suspend fun getDeviceDetails(): Result<DeviceDetails>
}
