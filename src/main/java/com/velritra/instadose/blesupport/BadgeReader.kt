/*
 * Configures and drives badge scanning through a chainable companion object. Each on… method
 * stores its callback in an internal companion field and returns the companion, so setup reads as
 * one chain. initialize fills in bluetoothAdapter. startScan checks permission, then adapter
 * state, and only then starts BadgeScanner. stopScan stops BadgeScanner only if it is running.
 */
package com.velritra.instadose.blesupport

import android.bluetooth.BluetoothAdapter
import android.content.Context
import com.velritra.instadose.core.models.DeviceConfigPackage
import com.velritra.instadose.core.models.DeviceReadPackage
import com.velritra.instadose.core.models.Err
import com.velritra.instadose.core.models.Error
import com.velritra.instadose.core.models.IError
import com.velritra.instadose.core.models.Okay
import com.velritra.instadose.core.models.Result
import java.util.Date

class BadgeReader {
    companion object {
        /**
         * Only these two hooks are suspend functions, so whatever invokes them must do so from a
         * coroutine; the rest are plain callbacks.
         */
        internal var onQueryingConfigPackage: (suspend (serial: String, prevReadDate: Date?) -> DeviceConfigPackage)? = null
        internal var onSendingReadPackage: (suspend (DeviceReadPackage)->Boolean)? = null
        internal var onFailedScan: ((IError) -> Unit)? = null
        internal var onConnectingBadge: ((Badge) -> Unit)? = null
        internal var onConnectingBadgeTimedOut: ((Badge) -> Unit)? = null
        internal var onReadingBadge: ((Badge) -> Unit)? = null
        internal var onReadingDoses: ((String) -> Unit)? = null
        internal var onFinishReadingBadge: ((Badge) -> Unit)? = null
        internal var onIdleScan: (() -> Unit)? = null
        /**
         * Stays at 5000 unless withIdleTime replaces it.
         */
        internal var idleTime: Long = 5000L
        /**
         * Null until initialize runs. getDefaultAdapter also returns null on devices with no
         * Bluetooth adapter.
         */
        internal var bluetoothAdapter: BluetoothAdapter? = null


        fun onFailedScan(block: (IError) -> Unit): Companion {
            onFailedScan = block
            return this
        }


        fun onConnectingBadge(block: (Badge) -> Unit): Companion{
            onConnectingBadge = block
            return this
        }

        fun onConnectingBadgeTimedOut(block: (Badge) -> Unit): Companion{
            onConnectingBadgeTimedOut = block
            return this
        }

        fun onReadingBadge(block: (Badge) -> Unit): Companion {
            onReadingBadge = block
            return this
        }

        fun onQueryingConfigPackage(block: suspend (serial: String, prevReadDate: Date?) -> DeviceConfigPackage): Companion {
            onQueryingConfigPackage = block
            return this
        }

        fun onReadingDoses(block: (String) -> Unit): Companion {
            onReadingDoses = block
            return this
        }

        fun onSendingReadPackage(block: suspend (DeviceReadPackage)->Boolean): Companion{
            onSendingReadPackage = block
            return this
        }

        fun onFinishReadingBadge(block: (Badge) -> Unit): Companion{
            onFinishReadingBadge = block
            return this
        }

        /**
         * Handler of idle scans.
         */
        fun onIdleScan(block: () -> Unit): Companion {
            onIdleScan = block
            return this
        }

        /**
         * The block runs once, immediately, and only its returned value is kept. Anything it reads
         * that changes later has no effect on idleTime.
         */
        fun withIdleTime(block: () -> Long): Companion {
            idleTime = block()
            return this
        }

        /**
         * Returns Err with a message for a missing permission, checked before a switched-off
         * adapter. Otherwise it returns the result of BadgeScanner.start.
         */
        fun startScan(): Result<String> {
            if(isNotAllowedToUseBluetooth()) {
                return Err(Error(message = "Permission to use Bluetooth is not granted"))
            }
            if(isBluetoothTurnedOff()) {
                return Err(Error(message = "Bluetooth is turned off"))
            }



            // A running scan is restarted rather than duplicated. If stop returns Okay, start's
            // result is returned. Any other result gives "Unable to stop previous scan", and start
            // is never called.
            if(BadgeScanner.scanning) {
                return when(BadgeScanner.stop()) {
                    is Okay -> {
                        BadgeScanner.start()
                    }
                    else -> Err(Error(message = "Unable to stop previous scan"))
                }
            }

            return BadgeScanner.start()
        }

        /**
         * Calling this when no scan is running returns Err, not Okay, so callers can tell that
         * nothing was stopped.
         */
        fun stopScan(): Result<String> {
            return if(BadgeScanner.scanning) {
                BadgeScanner.stop()
            }else {
                Err(Error(message = "Bluetooth is not scanning"))
            }
        }

        /**
         * Function to set up class variables
         */
        fun initialize(context: Context): Companion {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            return this
        }
    }
}
