/*
 * Contract for asynchronously fetching the access list as a Result of items.
 */
package com.velritra.instadose.apiclient.services

import com.velritra.instadose.core.models.AccessListItem
import com.velritra.instadose.core.models.Result

interface IAccessListQuery {
    suspend fun getAccessList(): Result<List<AccessListItem>>
}
