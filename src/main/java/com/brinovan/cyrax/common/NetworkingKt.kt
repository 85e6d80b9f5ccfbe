/*
 * Holds the shared NetworkChecker; reading it before updateNetworkChecker is called throws.
 */
package com.brinovan.cyrax.common

lateinit var networkChecker: NetworkChecker

fun updateNetworkChecker(value: NetworkChecker) {
    networkChecker = value
}
