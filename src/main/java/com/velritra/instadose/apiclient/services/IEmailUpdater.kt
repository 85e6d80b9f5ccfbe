/*
 * Contract for asynchronously updating an email, yielding a Result of String.
 */
package com.velritra.instadose.apiclient.services

import com.velritra.instadose.core.models.Result

interface IEmailUpdater {
    suspend fun updateEmail(): Result<String>
}
