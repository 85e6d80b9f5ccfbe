/*
 * Contract for asynchronously updating a username, yielding a Result of String.
 */
package com.velritra.instadose.apiclient.services

import com.velritra.instadose.core.models.Result

interface IUsernameUpdater {
    suspend fun updateUsername(): Result<String>
}
