/*
 * Signs in again with a stored credential and reports the outcome through SessionValidity. On
 * success it posts currentSession, which makes HomeActivity reschedule its expiry task; on failure
 * it posts null, which brings up the invalid-session alert. It clears sessionExpirationJob
 * afterwards.
 */
package com.velritra.instadose.home

import com.velritra.instadose.apiclient.SessionValidity
import com.velritra.instadose.apiclient.soap.session.Authenticator
import com.velritra.instadose.core.models.Err
import com.velritra.instadose.core.models.Okay
import com.velritra.instadose.core.models.currentSession
import com.velritra.instadose.keychain.Credential

internal suspend fun HomeActivity.tryToReAuthenticateJob(it: Credential) {
	Authenticator().authenticate(username = it.email, password = it.password).run {
		when (this) {
			is Okay -> SessionValidity.Companion.post(currentSession)
			is Err -> SessionValidity.Companion.post(null)
		}
	}
	sessionExpirationJob = null
}
