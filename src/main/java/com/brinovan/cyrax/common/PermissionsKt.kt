package com.brinovan.cyrax.common

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

/**
 * @context accepts an activity, service, or application context
 */
fun bluetoothPermissionIsGranted(context: Context) =
    check(Manifest.permission.BLUETOOTH, context)

/**
 * @context accepts an activity, service, or application context
 */
fun bluetoothAdminPermissionIsGranted(context: Context) =
    check(Manifest.permission.BLUETOOTH_ADMIN, context)

/**
 * @context accepts an activity, service, or application context
 */
fun bluetoothScanPermissionIsGranted(context: Context) =
    check(Manifest.permission.BLUETOOTH_SCAN, context)

/**
 * @context accepts an activity, service, or application context
 */
fun bluetoothConnectPermissionIsGranted(context: Context) =
    check(Manifest.permission.BLUETOOTH_CONNECT, context)

/**
 * @context accepts an activity, service, or application context
 */
fun accessCoarseLocationIsGranted(context: Context) =
    check(Manifest.permission.ACCESS_COARSE_LOCATION, context)

/**
 * @context accepts an activity, service, or application context
 */
fun accessFineLocationIsGranted(context: Context) =
    check(Manifest.permission.ACCESS_FINE_LOCATION, context)

/**
 * @context accepts an activity, service, or application context
 */
fun accessBackgroundLocationIsGranted(context: Context) =
    check(Manifest.permission.ACCESS_BACKGROUND_LOCATION, context)

/**
 * @context accepts an activity, service, or application context
 */
fun allPermissionsAreGranted(context: Context): Boolean {
    // These four checks apply on every API level.
    val bluetooth = bluetoothPermissionIsGranted(context)
    val bluetoothAdmin = bluetoothAdminPermissionIsGranted(context)
    val coarse = accessCoarseLocationIsGranted(context)
    val fine = accessFineLocationIsGranted(context)

    return when {
        // Below API 29 background location is not separately required.
        Build.VERSION.SDK_INT < 29 -> bluetooth && bluetoothAdmin && coarse && fine
        else -> {
            // From API 29 background location must also be granted.
            val background = accessBackgroundLocationIsGranted(context)

            when {
                Build.VERSION.SDK_INT < 31 -> bluetooth && bluetoothAdmin && coarse && fine && background
                else -> {
                    // From API 31 the scan and connect permissions are required too, on top of all
                    // earlier ones.
                    val connect = bluetoothConnectPermissionIsGranted(context)
                    val scan = bluetoothScanPermissionIsGranted(context)

                    bluetooth && bluetoothAdmin && coarse && fine && background && connect && scan
                }
            }
        }
    }
}

/**
 * Uses checkCallingOrSelfPermission, so during an IPC call the caller's grants count as well as
 * this app's.
 */
private fun check(permission: String, context: Context) =
    context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
