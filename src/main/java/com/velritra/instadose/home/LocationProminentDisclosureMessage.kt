package com.velritra.instadose.home

/**
 * When [invoked][invoke] [msg] will be returned
 */
class LocationProminentDisclosureMessage(private val msg: String) : () -> String {
  /**
   * Returns the string given at construction, unchanged, on every call.
   */
  override fun invoke(): String {
    return msg
  }
}
