/*
 * Base activity for badge-reading screens. onCreate registers four observers under names built
 * from the concrete class and starts ForegroundService when it is not running; onDestroy
 * unregisters them. Every onResume checks location, then Bluetooth, then the location setting,
 * requesting the first missing group only once and showing the matching not-granted hook on later
 * resumes. askedRequestCodes ties onResume to onRequestPermissionsResult: a grant removes the code
 * so a follow-up group can be asked, while a denial keeps it. Subclasses override the open hooks,
 * which do nothing by default except the disclosure hook, which requests at once.
 */
package com.velritra.instadose.carson

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.brinovan.cyrax.common.BroadcastCenter
import com.brinovan.cyrax.common.ProcessPhaseData

/**
 * Base of the screens that read badges: starts the foreground service, forwards the service's
 * updates to the hooks below, and asks, one group at a time, for the permissions badge reading
 * needs (location, then Bluetooth, then notifications).
 */
abstract class CarsonActivity : AppCompatActivity() {

    /**
     * Names include the concrete class name, so two subclasses alive at once register separate
     * observers.
     */
    private val processPhaseDataObserverName get() = "${javaClass.name}.carson.processPhaseDataObserverName"
    private val networkAvailabilityObserverName get() = "${javaClass.name}.carson.networkAvailabilityObserverName"
    private val bluetoothUsabilityObserverName get() = "${javaClass.name}.carson.bluetoothUsabilityObserverName"
    private val locationUsabilityObserverName get() = "${javaClass.name}.carson.locationUsabilityObserverName"

    // A group already asked for is not asked again: a denial shows the hook's prompt instead.
    private val askedRequestCodes = mutableSetOf<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerObservers()
        if (ForegroundService.isNotRunning)
            ContextCompat.startForegroundService(this, Intent(this, ForegroundService::class.java))
    }

    override fun onResume() {
        super.onResume()
        // Each array holds only permissions not yet granted; empty means the group is done or not
        // needed on this Android version.
        val location = missing(locationPermissions())
        val bluetooth = missing(bluetoothPermissions())
        val notification = missing(notificationPermissions())
        // Only one request runs at a time: notifications wait for a resume that asks for nothing else.
        val requesting = if (location.isNotEmpty()) LOCATION_REQUEST_CODE !in askedRequestCodes
            else bluetooth.isNotEmpty() && BLUETOOTH_REQUEST_CODE !in askedRequestCodes
        // Example: location granted, Bluetooth missing and asked before: requesting is false, the
        // Bluetooth not-granted prompt shows, and notifications may still be requested below.
        when {
            location.isNotEmpty() ->
                if (askedRequestCodes.add(LOCATION_REQUEST_CODE)) showLocationProminentDisclosurePrompt(location, LOCATION_REQUEST_CODE)
                else showLocationPermissionsNotGrantedPrompt()
            bluetooth.isNotEmpty() ->
                if (askedRequestCodes.add(BLUETOOTH_REQUEST_CODE)) requestPermissions(bluetooth, BLUETOOTH_REQUEST_CODE)
                else showBluetoothPermissionsNotGrantedPrompt()
            // Granted permissions are not enough; the location setting must also be on before the
            // okay hook runs.
            !LocationUsability.isEnabled() -> showLocationDisabledPrompt()
            else -> handleLocationAndBluetoothAreOkay()
        }
        // add both checks and records the code, so notifications are asked at most once unless a
        // grant removes it.
        if (!requesting && notification.isNotEmpty() && askedRequestCodes.add(NOTIFICATION_REQUEST_CODE))
            requestPermissions(notification, NOTIFICATION_REQUEST_CODE)
    }

    override fun onDestroy() {
        unregisterObservers()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result, as when the request is interrupted, counts as denied.
        val denied = grantResults.isEmpty() || grantResults.any { it != PackageManager.PERMISSION_GRANTED }
        // A granted group may be followed by another (background location), asked for on resume.
        if (!denied) askedRequestCodes.remove(requestCode)
        else when (requestCode) {
            LOCATION_REQUEST_CODE -> showLocationPermissionsNotGrantedPrompt()
            BLUETOOTH_REQUEST_CODE -> showBluetoothPermissionsNotGrantedPrompt()
            NOTIFICATION_REQUEST_CODE -> showMessageForGrantingNotificationPermission()
        }
        // The service hears of the change through these and configures scanning again.
        LocationUsability.evaluate(this, true)
        BluetoothUsability.evaluate(this, true)
    }

    /**
     * Open for subclasses; an override that skips super registers none of these four.
     */
    open fun registerObservers() {
        BroadcastCenter.register(processPhaseDataObserverName) { processPhaseUpdate(it) }
        NetworkAvailability.register(networkAvailabilityObserverName) { networkAvailabilityUpdate(it) }
        BluetoothUsability.register(bluetoothUsabilityObserverName) { bluetoothUsabilityUpdate(it) }
        LocationUsability.register(locationUsabilityObserverName) { locationUsabilityUpdate(it) }
    }

    open fun unregisterObservers() {
        BroadcastCenter.unregister(processPhaseDataObserverName)
        NetworkAvailability.unregister(networkAvailabilityObserverName)
        BluetoothUsability.unregister(bluetoothUsabilityObserverName)
        LocationUsability.unregister(locationUsabilityObserverName)
    }

    // ----------------------------------------------------------------------- hooks

    open fun showLocationProminentDisclosurePrompt(permissions: Array<String>, requestCode: Int) {
        // An override showing a disclosure first must still call requestPermissions with this
        // code, or the result never reaches onRequestPermissionsResult.
        requestPermissions(permissions, requestCode)
    }

    /**
     * Until a subclass overrides these, denials and disabled location show nothing beyond the
     * system permission dialogs.
     */
    open fun showLocationPermissionsNotGrantedPrompt() {}
    open fun showLocationDisabledPrompt() {}
    open fun showBluetoothPermissionsNotGrantedPrompt() {}
    open fun showMessageForGrantingNotificationPermission() {}
    open fun handleLocationAndBluetoothAreOkay() {}
    open fun bluetoothUsabilityUpdate(isEnabled: Boolean) {}
    open fun locationUsabilityUpdate(isEnabled: Boolean) {}
    open fun networkAvailabilityUpdate(isAvailable: Boolean) {}
    open fun processPhaseUpdate(data: ProcessPhaseData) {}

    // ----------------------------------------------------------------------- permissions

    private fun missing(permissions: List<String>) =
        permissions.filter { checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED }.toTypedArray()

    // Background location is asked for once the foreground ones are granted, as Android wants.
    private fun locationPermissions(): List<String> {
        val foreground = listOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        // Below Android 10 the background permission does not exist, so the foreground pair is
        // always the group.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || missing(foreground).isNotEmpty()) foreground
        else listOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
    }

    /**
     * Below Android 12 the runtime Bluetooth permissions do not exist, so the group is empty and
     * never asked for.
     */
    private fun bluetoothPermissions(): List<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            listOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        else listOf()

    /**
     * Notification posting is a runtime permission from Android 13 on; earlier versions ask for
     * nothing.
     */
    private fun notificationPermissions(): List<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) listOf(Manifest.permission.POST_NOTIFICATIONS)
        else listOf()

    private companion object {
        // The codes only need to differ, so each result reaches its own prompt in
        // onRequestPermissionsResult.
        const val LOCATION_REQUEST_CODE = 7101
        const val BLUETOOTH_REQUEST_CODE = 7102
        const val NOTIFICATION_REQUEST_CODE = 7103
    }
}
