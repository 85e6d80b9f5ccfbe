/*
 * Contract for an asynchronous post about non-communicating devices that yields DeviceDetails.
 */
package com.velritra.instadose.apiclient.services

import com.velritra.instadose.core.models.DeviceDetails
import com.velritra.instadose.core.models.Result

interface IDeviceNonCommQuery {
    suspend fun postNonCommDevices(): Result<DeviceDetails>
}
