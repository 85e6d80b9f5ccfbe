/*
 * Contract that reports whether the network is currently available.
 */
package com.brinovan.cyrax.common

interface NetworkChecker {
    fun isAvailable(): Boolean
}
