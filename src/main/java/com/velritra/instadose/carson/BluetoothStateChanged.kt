/*
 * Broadcast receiver that reacts to Bluetooth adapter state changes by deciding whether Bluetooth
 * is usable and telling BluetoothUsability through postOnEnabled or postOnDisabled. Null inputs
 * and other actions are logged and then ignored.
 */
package com.velritra.instadose.carson

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.brinovan.cyrax.common.PermissionsCompat
import com.brinovan.cyrax.common.bluetoothConnectPermissionIsGranted
import com.brinovan.cyrax.common.bluetoothScanPermissionIsGranted
import com.brinovan.cyrax.common.okayToUseBluetooth

class BluetoothStateChanged : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        getLogger()?.apply {
            writeConsole(LogLevel.INFO, "BluetoothStateChanged, context = $context, intent = $intent")
        }
        if (context == null || intent == null) {
            return
        }
        if (intent.action == BluetoothAdapter.ACTION_STATE_CHANGED) {
            // Bluetooth counts as usable only when okayToUseBluetooth passes and both Bluetooth
            // and Bluetooth admin permissions are granted; any failed check leads to
            // postOnDisabled.
            var bluetoothEnabled =
                okayToUseBluetooth(context) &&
                    PermissionsCompat.bluetoothPermissionIsGranted(context) &&
                    PermissionsCompat.bluetoothAdminPermissionIsGranted(context)
            // From Android 12 (API 31) onward, the connect and scan permissions must also be
            // granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                bluetoothEnabled =
                    bluetoothEnabled &&
                    bluetoothConnectPermissionIsGranted(context) &&
                    bluetoothScanPermissionIsGranted(context)
            }
            if (bluetoothEnabled) {
                BluetoothUsability.postOnEnabled()
            } else {
                BluetoothUsability.postOnDisabled()
            }
        }
    }
}
