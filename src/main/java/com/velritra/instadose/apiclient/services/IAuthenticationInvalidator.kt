/*
 * Contract for asynchronously invalidating authentication, yielding a Result of String.
 */
package com.velritra.instadose.apiclient.services

import com.velritra.instadose.core.models.Result

interface IAuthenticationInvalidator {
    suspend fun invalidateAuthentication(): Result<String>
}
