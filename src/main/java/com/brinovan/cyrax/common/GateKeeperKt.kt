/*
 * Holds the shared GateKeeper; reading it before updateGateKeeper is called throws.
 */
package com.brinovan.cyrax.common

lateinit var gateKeeper: GateKeeper

fun updateGateKeeper(value: GateKeeper) {
    gateKeeper = value
}
