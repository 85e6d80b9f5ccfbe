package com.velritra.instadose.home

/**
 * A suspend action that calls [HomeActivity.showInvalidSessionAlert] on the home screen
 */
class InvalidSessionAlertAction(private val activity: HomeActivity) : suspend () -> Unit {
  override suspend fun invoke() {
    // Forwards straight to the activity, on whatever context invokes this action.
    activity.showInvalidSessionAlert()
  }
}
