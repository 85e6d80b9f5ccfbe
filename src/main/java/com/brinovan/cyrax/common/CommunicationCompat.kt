/*
 * Picks the badge scanning checks by Android version: below S it defers to the package-level
 * functions of the same names, otherwise it applies its own checks. On S and newer, starting a
 * scan tests permissions, network and Bluetooth, then the shared isScanningBadges and
 * isProcessingBadge flags, and only on success sets isScanningBadges and calls
 * performStartScanningBadges. The status is always logged.
 */
package com.brinovan.cyrax.common

import android.content.Context
import android.os.Build

class CommunicationCompat {

    companion object {

        fun startScanningBadges(context: Context): ScanningStatus {

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {

                return com.brinovan.cyrax.common.startScanningBadges(context)
            }

            var status: ScanningStatus

            // The first failing check decides the status, so missing permissions with no network
            // gives ALL_PERMISSIONS_ARE_NOT_GRANTED.
            when {

                !PermissionsCompat.allPermissionsAreGranted(context) -> status =
                    ScanningStatus.ALL_PERMISSIONS_ARE_NOT_GRANTED

                !networkChecker.isAvailable() -> status =
                    ScanningStatus.NETWORK_NOT_AVAILABLE

                !okayToUseBluetooth(context) -> status =
                    ScanningStatus.NOT_OKAY_TO_USE_BLUETOOTH

                else ->

                    when {

                        isScanningBadges -> status =
                            ScanningStatus.ALREADY_SCANNING_BADGES

                        isProcessingBadge -> status =
                            ScanningStatus.CURRENT_PROCESSING_BADGE

                        else -> {

                            // Set before starting so a repeat call returns
                            // ALREADY_SCANNING_BADGES.
                            isScanningBadges = true
                            performStartScanningBadges(context, true)

                            status = ScanningStatus.OK
                        }
                    }
            }

            logger?.writeConsole(LogLevel.INFO, "Called start scanning badges with status = $status")

            // A failed status is logged twice, first at INFO, then at ERROR.
            if (logger != null && status != ScanningStatus.OK) {

                logger?.writeConsole(LogLevel.ERROR, "Unable to start scanning badges, status = $status")
            }

            return status
        }

        fun scanningOfBadgesIsAllowed(context: Context): Boolean {

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {

                return com.brinovan.cyrax.common.scanningOfBadgesIsAllowed(context)
            }

            // The same three conditions as starting a scan, without the scanning or processing
            // flags.
            return PermissionsCompat.allPermissionsAreGranted(context) &&
                   okayToUseBluetooth(context) &&
                   networkChecker.isAvailable()
        }

        fun okayToUseLocation(context: Context): Boolean {

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {

                return com.brinovan.cyrax.common.okayToUseLocation(context)
            }

            // On S and newer location is never a blocking condition.
            return true
        }
    }
}
