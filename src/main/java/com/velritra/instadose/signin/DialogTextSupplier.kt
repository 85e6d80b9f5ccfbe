/*
 * Wraps a fixed dialog text as a function that returns it on each call.
 */
package com.velritra.instadose.signin

private class DialogTextSupplier(private val text: String): () -> String {
  override fun invoke(): String { return text }
}
