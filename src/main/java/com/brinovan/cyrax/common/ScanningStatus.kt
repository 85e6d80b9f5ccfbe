/*
 * Scan status values: OK, or a reason such as missing permissions or no network.
 */
package com.brinovan.cyrax.common

enum class ScanningStatus {
    CURRENT_PROCESSING_BADGE,
    ALREADY_SCANNING_BADGES,
    NETWORK_NOT_AVAILABLE,
    ALL_PERMISSIONS_ARE_NOT_GRANTED,
    NOT_OKAY_TO_USE_BLUETOOTH,
    NOT_OKAY_TO_USE_LOCATION,
    OK
}
