package com.velritra.instadose.home

/**
 * A [String] that when [invoke]'d returns [msg]. This [String] is the error message indicating that location must be enabled
 */
class LocationDisabledMessage(private val msg: String) : () -> String {
  /**
   * Returns the message given at construction, the same on every call.
   */
  override fun invoke(): String {
    return msg
  }
}
