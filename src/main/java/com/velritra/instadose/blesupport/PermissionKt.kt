/*
 * Reports whether Bluetooth and location are usable: adapter checks read
 * BadgeReader.bluetoothAdapter, permission checks ask ActivityCompat about one manifest permission
 * each, and location checks read either LocationManager or the secure LOCATION_MODE setting. Each
 * negative helper is the plain inverse of its positive counterpart. A null Context makes every
 * context-taking positive check return false, so the matching inverse then returns true.
 */
@file:JvmName("PermissionKt")

package com.velritra.instadose.blesupport

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.provider.Settings

import androidx.core.app.ActivityCompat

fun isAllowedToUseBluetooth(): Boolean =
    BadgeReader.bluetoothAdapter != null && BadgeReader.bluetoothAdapter?.isEnabled == true

fun isNotAllowedToUseBluetooth(): Boolean =
    !isAllowedToUseBluetooth()

/**
 * Adds a requirement that the adapter state equals STATE_ON on top of the enabled check.
 */
fun isBluetoothTurnedOn(): Boolean =
    isAllowedToUseBluetooth() && BadgeReader.bluetoothAdapter?.state == BluetoothAdapter.STATE_ON

fun isBluetoothTurnedOff(): Boolean =
    !isBluetoothTurnedOn()

/**
 * Checks coarse location, fine location, BLUETOOTH and BLUETOOTH_ADMIN in that order and stops at
 * the first missing one, so all four must be granted; a null context fails the first check.
 */
fun areAllBlePermissionsGranted(context: Context?): Boolean {
    if (!isAccessCoarseLocationGranted(context)) {
        return false
    }

    if (!isAccessFineLocationGranted(context)) {
        return false
    }

    if (!isBluetoothGranted(context)) {
        return false
    }

    if (!isBluetoothAdminGranted(context)) {
        return false
    }

    return true
}

/**
 * A null context counts as not granted; otherwise the runtime check result is compared with
 * PERMISSION_GRANTED, as in the three checks below.
 */
fun isAccessCoarseLocationGranted(context: Context?): Boolean =
    when (context) {
        null -> false
        else -> ActivityCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

fun isAccessFineLocationGranted(context: Context?): Boolean =
    when (context) {
        null -> false
        else -> ActivityCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

fun isBluetoothGranted(context: Context?): Boolean =
    when (context) {
        null -> false
        else -> ActivityCompat.checkSelfPermission(
            context,
            Manifest.permission.BLUETOOTH
        ) == PackageManager.PERMISSION_GRANTED
    }

fun isBluetoothAdminGranted(context: Context?): Boolean =
    when (context) {
        null -> false
        else -> ActivityCompat.checkSelfPermission(
            context,
            Manifest.permission.BLUETOOTH_ADMIN
        ) == PackageManager.PERMISSION_GRANTED
    }

/**
 * Only the GPS provider is consulted, so other enabled providers do not make this true; the
 * default null context gives false.
 */
fun locationServicesEnabled(context: Context? = null): Boolean =
    when (context) {
        null -> false
        else -> {
            val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            var gpsEnabled = false
            // Any throwable from the provider query is swallowed, leaving gpsEnabled false.
            try {
                gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
            } catch (ex: Throwable) {}

            gpsEnabled
        }
    }

/**
 * Called with no context this returns true, because the enabled check is then false.
 */
fun locationServicesDisabled(context: Context? = null): Boolean =
    !locationServicesEnabled(context)

/**
 * Reads the secure LOCATION_MODE setting instead of LocationManager; a null context or a missing
 * setting gives false.
 */
fun isGpsEnabled(context: Context? = null): Boolean =
    when (context) {
        null -> false
        else -> {
            try {
                val locationMode = Settings.Secure.getInt(
                    context.contentResolver,
                    Settings.Secure.LOCATION_MODE
                )

                // Only SENSORS_ONLY and HIGH_ACCURACY count as enabled; OFF, BATTERY_SAVING and
                // unrecognised values all give false.
                when (locationMode) {
                    Settings.Secure.LOCATION_MODE_OFF -> false
                    Settings.Secure.LOCATION_MODE_SENSORS_ONLY -> true
                    Settings.Secure.LOCATION_MODE_BATTERY_SAVING -> false
                    Settings.Secure.LOCATION_MODE_HIGH_ACCURACY,
                    -> true
                    else -> false
                }
            } catch (ex: Settings.SettingNotFoundException) {
                false
            }
        }
    }
