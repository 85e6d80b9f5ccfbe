/*
 * Shared logger, which is null until set, and the tag that DefaultLogger prints in each entry.
 */
package com.brinovan.cyrax.common

var logger: Logger? = null
var logTag: String = "cyrax"

fun updateLogger(value: Logger?) {
    logger = value
}
