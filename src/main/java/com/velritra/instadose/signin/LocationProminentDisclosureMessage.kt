/*
 * Wraps a fixed message as a function that returns it on each call.
 */
package com.velritra.instadose.signin

private class LocationProminentDisclosureMessage(private val msg: String): () -> String {
  override fun invoke(): String { return msg }
}
