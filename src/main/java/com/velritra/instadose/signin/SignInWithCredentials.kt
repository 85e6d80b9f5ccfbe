/*
 * Authenticates an email and password with a new Authenticator on each call and returns its
 * Session result unchanged.
 */
package com.velritra.instadose.signin

import com.velritra.instadose.apiclient.soap.session.Authenticator
import com.velritra.instadose.core.models.Result
import com.velritra.instadose.core.models.Session

internal suspend fun signInWithCredentials(email: String, password: String) : Result<Session> {
  val authenticator = Authenticator()
  return authenticator.authenticate(email, password)
}
