/*
 * Functional check on a serial number that returns a GateKeeperError or null.
 */
package com.brinovan.cyrax.common

fun interface GateKeeper {
    fun shouldAllowToProceed(serialNumber: String): GateKeeperError?
}
