package com.brinovan.cyrax.common

import android.content.Context
import android.os.Build

class PermissionsCompat {
    companion object {
        /**
         * @context accepts an Activity or Service
         */
        fun bluetoothPermissionIsGranted(context: Context) =
            when {
                // From API 31 on this check reports true without asking the system. Granted state
                // is then read through the connect and scan checks instead.
                Build.VERSION.SDK_INT >= 31 -> true
                else -> com.brinovan.cyrax.common.bluetoothPermissionIsGranted(context)
            }

        /**
         * @context accepts an Activity or Service
         */
        fun bluetoothAdminPermissionIsGranted(context: Context) =
            when {
                // From API 31 on this reports true without a system check.
                Build.VERSION.SDK_INT >= 31 -> true
                else -> com.brinovan.cyrax.common.bluetoothAdminPermissionIsGranted(context)
            }

        /**
         * @context accepts an Activity or Service
         */
        fun accessCoarseLocationIsGranted(context: Context) =
            when {
                // From API 31 on this reports true without a system check, so location is never
                // verified here on newer devices.
                Build.VERSION.SDK_INT >= 31 -> true
                else -> com.brinovan.cyrax.common.accessCoarseLocationIsGranted(context)
            }

        /**
         * @context accepts an Activity or Service
         */
        fun accessFineLocationIsGranted(context: Context) =
            when {
                // From API 31 on this reports true without a system check.
                Build.VERSION.SDK_INT >= 31 -> true
                else -> com.brinovan.cyrax.common.accessFineLocationIsGranted(context)
            }

        /**
         * @context accepts an Activity or Service
         */
        fun accessBackgroundLocationIsGranted(context: Context) =
            when {
                // From API 31 on this reports true without a system check.
                Build.VERSION.SDK_INT >= 31 -> true
                else -> com.brinovan.cyrax.common.accessBackgroundLocationIsGranted(context)
            }

        /**
         * @context accepts an activity or service and
         * checks the proper runtime permissions based on
         * is the minimum sdk is targeting android version 12.
         */
        fun allPermissionsAreGranted(context: Context) =
            when {
                // Below API 31 the full set of checks depends on the platform level, including
                // location.
                Build.VERSION.SDK_INT < 31 -> com.brinovan.cyrax.common.allPermissionsAreGranted(context)
                else -> {
                    // These two calls go through the compat wrappers above, which return true on
                    // API 31 and up.
                    val bluetooth = bluetoothPermissionIsGranted(context)
                    val bluetoothAdmin = bluetoothAdminPermissionIsGranted(context)
                    // Only connect and scan are actually checked against the system on API 31 and
                    // up.
                    val connect = bluetoothConnectPermissionIsGranted(context)
                    val scan = bluetoothScanPermissionIsGranted(context)
                    bluetooth && bluetoothAdmin && connect && scan
                }
            }
    }
}
