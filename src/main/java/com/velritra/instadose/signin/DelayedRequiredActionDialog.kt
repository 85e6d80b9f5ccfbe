/*
 * When invoked, it passes a RequiredActionDialogShower for the same activity to delayInMain with a
 * delay argument of 50.
 */
package com.velritra.instadose.signin

import com.velritra.instadose.concurrency.delayInMain

private class DelayedRequiredActionDialog(private val activity: SignInActivity): () -> Unit {
  override fun invoke() {
    delayInMain(50, RequiredActionDialogShower(activity))
  }
}
