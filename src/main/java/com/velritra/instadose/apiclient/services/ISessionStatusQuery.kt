/*
 * Contract for asynchronously checking whether the session is active, as Result<Boolean>.
 */
package com.velritra.instadose.apiclient.services

import com.velritra.instadose.core.models.Result

interface ISessionStatusQuery {
    suspend fun isSessionActive(): Result<Boolean>
}
