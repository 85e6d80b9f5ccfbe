/*
 * Exception carrying the message a GateKeeper returns for a serial number.
 */
package com.brinovan.cyrax.common

class GateKeeperError(override val message: String) : Exception(message)
