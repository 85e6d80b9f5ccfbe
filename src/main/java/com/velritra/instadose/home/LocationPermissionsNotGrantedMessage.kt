package com.velritra.instadose.home

/**
 * When [invoked][invoke] [msg] will be returned
 */
class LocationPermissionsNotGrantedMessage(private val msg: String) : () -> String {
  /**
   * Returns the same string given at construction on every call.
   */
  override fun invoke(): String {
    return msg
  }
}
