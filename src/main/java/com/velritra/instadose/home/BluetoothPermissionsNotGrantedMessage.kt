package com.velritra.instadose.home

/**
 * Supplies the message shown when the Bluetooth permissions are not granted
 * [msg] The message to return when invoked
 */
class BluetoothPermissionsNotGrantedMessage(private val msg: String) : () -> String {
  /**
   * Returns the same string given at construction on every call.
   */
  override fun invoke(): String = msg
}
