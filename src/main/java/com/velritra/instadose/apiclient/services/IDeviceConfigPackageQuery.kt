/*
 * Contract for asynchronously fetching a device configuration package wrapped in a Result.
 */
package com.velritra.instadose.apiclient.services

import com.velritra.instadose.core.models.DeviceConfigPackage
import com.velritra.instadose.core.models.Result

interface IDeviceConfigPackageQuery {
    suspend fun getConfigPackage(): Result<DeviceConfigPackage>
}
