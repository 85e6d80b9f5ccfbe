package com.velritra.instadose.home

import com.velritra.instadose.signout.SignOutBroadcaster

/**
 * Posts a sign-out through [SignOutBroadcaster.post] when the session is invalid
 */
object SignOutOnInvalidSession : () -> Unit {
  override fun invoke() {
    // Takes no arguments, so every invalid session leads to the same sign-out post.
    SignOutBroadcaster.post()
  }
}
