package com.velritra.instadose.home

/**
 * Supplies the message shown when no default mail app is configured
 * [msg] The message to return when invoked
 */
class DefaultMailAppNotConfiguredMessage(private val msg: String) : () -> String {
  /**
   * Returns the string given at construction, unchanged, on every call.
   */
  override fun invoke(): String = msg
}
