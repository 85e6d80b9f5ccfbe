/*
 * Wraps AccessListQuery as a suspend function object; each call builds a new query, so nothing
 * carries over between calls.
 */
package com.velritra.instadose.account

import com.velritra.instadose.apiclient.soap.users.AccessListQuery
import com.velritra.instadose.core.models.AccessListItem
import com.velritra.instadose.core.models.Result

/**
 * A suspend action that fetches the accounts and locations the current admin can access
 */
internal class FetchAccessListInBackground : suspend () -> Result<List<AccessListItem>> {
  override suspend fun invoke() = AccessListQuery().getAccessList()
}
