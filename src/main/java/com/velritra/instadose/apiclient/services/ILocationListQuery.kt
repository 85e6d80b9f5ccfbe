/*
 * Contract for asynchronously fetching the location list as a Result of list items.
 */
package com.velritra.instadose.apiclient.services

import com.velritra.instadose.core.models.LocationListItem
import com.velritra.instadose.core.models.Result

interface ILocationListQuery {
    suspend fun getLocationList(): Result<List<LocationListItem>>
}
