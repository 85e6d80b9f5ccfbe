/*
 * Contract for asynchronously fetching the device list as a Result of items.
 */
package com.velritra.instadose.apiclient.services

import com.velritra.instadose.core.models.DeviceListItem
import com.velritra.instadose.core.models.Result

interface IDeviceListQuery {
    suspend fun getDeviceList(): Result<List<DeviceListItem>>
}
