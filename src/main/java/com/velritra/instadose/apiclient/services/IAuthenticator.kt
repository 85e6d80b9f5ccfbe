/*
 * Contract for asynchronously authenticating with a username and password, yielding a Result of
 * Session.
 */
package com.velritra.instadose.apiclient.services

import com.velritra.instadose.core.models.Result
import com.velritra.instadose.core.models.Session

interface IAuthenticator {
    suspend fun authenticate(username: String = "", password: String = ""): Result<Session>
}
