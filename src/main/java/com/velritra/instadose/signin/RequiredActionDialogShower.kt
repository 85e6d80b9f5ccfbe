/*
 * When invoked, it asks the held SignInActivity to try to show its required-action dialog.
 */
package com.velritra.instadose.signin

internal class RequiredActionDialogShower(private val activity: SignInActivity): () -> Unit {
  override fun invoke() {
    activity.tryToShowDialogForRequiredAction()
  }
}
