/*
 * Module-internal record that identifies a badge solely by its MAC address.
 */
package com.brinovan.cyrax.common

internal data class InvalidBadge(val macAddress: String)
