package com.velritra.instadose.home

import com.velritra.instadose.apiclient.SessionValidity
import com.velritra.instadose.keychain.Credential

import java.util.TimerTask

/**
 * A class to hold a copy of the current [Credential] and perform a re-authentication if this
 * task actually runs (If it isn't cancelled)
 */
class SessionExpirationTask(private val credential: Credential?, private val activity: HomeActivity) : TimerTask() {
  /**
   * Runs on the timer thread once the delay passes. A null credential posts a null session instead
   * of trying to re-authenticate.
   */
  override fun run() {
    if (credential == null) {
      logger?.writeConsole(LogLevel.INFO, "Session expiration timer has reached and SessionValidity will post a null session because credential is null")
      SessionValidity.post(null)
    } else {
      logger?.writeConsole(LogLevel.INFO, "Session expiration timer has reached and will try to re-authenticate, credential = $credential")
      activity.tryToReAuthenticate(credential)
    }
    // Cleared after either branch, so the activity no longer holds this finished task.
    activity.sessionExpirationTimerTask = null
  }
}
