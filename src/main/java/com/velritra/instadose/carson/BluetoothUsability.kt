/*
 * Tracks whether Bluetooth is usable: the adapter check plus the required permissions, with
 * connect and scan permissions also required from Android 12 (API S) on. State changes go to named
 * listeners through a shared flow. initialize seeds the cached flag without emitting and registers
 * a receiver for adapter state changes. evaluate recomputes usability and routes to postOnEnabled
 * or postOnDisabled, which emit only on a change unless forced.
 */
package com.velritra.instadose.carson

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import com.brinovan.cyrax.common.PermissionsCompat
import com.brinovan.cyrax.common.bluetoothConnectPermissionIsGranted
import com.brinovan.cyrax.common.bluetoothScanPermissionIsGranted
import com.brinovan.cyrax.common.okayToUseBluetooth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class BluetoothUsability {
    companion object {
        /**
         * Cached usability. It changes only through initialize and the two post methods, so it can
         * lag the real state until evaluate runs.
         */
        private var isOn: Boolean = false
        private var receiver: BluetoothStateChanged? = null

        /**
         * Has no replay, so a listener registered after an emission does not receive that value.
         */
        private val sharedFlow: MutableSharedFlow<Boolean> by lazy { MutableSharedFlow() }
        private val sharedFlowJobs: MutableMap<String, Job> by lazy { mutableMapOf() }
        private val sharedFlowScope: CoroutineScope by lazy { MainScope() }

        fun initialize(context: Context) {
            isOn = okayToUseBluetooth(context)
                    && PermissionsCompat.bluetoothPermissionIsGranted(context)
                    && PermissionsCompat.bluetoothAdminPermissionIsGranted(context)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                isOn = isOn
                        && bluetoothConnectPermissionIsGranted(context)
                        && bluetoothScanPermissionIsGranted(context)
            }

            // Unregisters any earlier receiver first, so calling initialize again does not leave
            // two receivers registered.
            receiver?.let {
                context.unregisterReceiver(it)
                receiver = null
            }

            receiver = BluetoothStateChanged().also { r ->
                context.registerReceiver(r, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
            }
        }

        // @param forced: Tells usability mechanism to throw callbacks regardless of state
        fun evaluate(context: Context, forced: Boolean = false) = apply {
            var usable = okayToUseBluetooth(context)
                    && PermissionsCompat.bluetoothPermissionIsGranted(context)
                    && PermissionsCompat.bluetoothAdminPermissionIsGranted(context)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                usable = usable
                        && bluetoothConnectPermissionIsGranted(context)
                        && bluetoothScanPermissionIsGranted(context)
            }

            if (usable) {
                postOnEnabled(forced)
            } else {
                postOnDisabled(forced)
            }
        }

        fun cleanUp(context: Context) = apply {
            receiver?.let {
                context.unregisterReceiver(it)
                receiver = null
            }
        }

        /**
         * Emits on the main scope; the emission suspends until every current collector has taken
         * the value.
         */
        private fun post(isOn: Boolean) = apply {
            sharedFlowScope.launch {
                sharedFlow.emit(isOn)
            }
        }

        // @param forced: Tells usability mechanism to throw callbacks regardless of state
        fun postOnEnabled(forced: Boolean = false) = apply {
            // If the flag is already true and the call is not forced, nothing is emitted; with
            // forced true, true is emitted again.
            if (isOn && !forced) {
                return@apply
            }

            this.isOn = true
            post(isOn)
        }

        // @param forced: Tells usability mechanism to throw callbacks regardless of state
        fun postOnDisabled(forced: Boolean = false) = apply {
            // Mirrors postOnEnabled: it emits false only when the flag was true or the call is
            // forced.
            if (!isOn && !forced) {
                return@apply
            }

            this.isOn = false
            post(isOn)
        }

        fun isEnabled() : Boolean = isOn

        fun register(name: String, block: (Boolean) -> Unit) = apply {
            // Re-registering a name cancels the previous collector, so each name has at most one
            // active listener.
            sharedFlowJobs.remove(name)?.cancel()
            sharedFlowJobs[name] =
                sharedFlowScope.launch {
                    sharedFlow.collect {
                        block(it)
                    }
                }
        }

        fun unregister(name: String) = apply {
            sharedFlowJobs[name]?.cancel()
            sharedFlowJobs.remove(name)
        }
    }
}
