/*
 * Keeps one process-wide flag for whether location is usable: location is allowed and coarse and
 * fine permissions are granted, plus background permission from API 29. initialize seeds the flag
 * and, below API 31, registers a LocationProvidersChanged receiver that calls postOnEnabled or
 * postOnDisabled. evaluate rechecks the same conditions and posts the result. The post methods
 * change the flag and emit it on a shared flow only when it changes, unless forced. Named
 * listeners collect that flow on the main scope until they are unregistered.
 */
package com.velritra.instadose.carson

import android.annotation.SuppressLint
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import com.brinovan.cyrax.common.CommunicationCompat
import com.brinovan.cyrax.common.PermissionsCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class LocationUsability {

    companion object {

        /**
         * Last known usability, read by isEnabled; the post methods compare against it to drop
         * repeats.
         */
        private var isOn: Boolean = false
        /**
         * Receiver from initialize below API 31, kept so a later initialize or cleanUp can
         * unregister it.
         */
        private var receiver: LocationProvidersChanged? = null

        /**
         * With no replay or buffer, emit waits for current collectors, and a listener registered
         * later never sees earlier values.
         */
        @get:JvmSynthetic
        internal val sharedFlow: MutableSharedFlow<Boolean> by lazy {
            MutableSharedFlow<Boolean>()
        }

        /**
         * Collector jobs keyed by listener name, with at most one job per name.
         */
        private val sharedFlowJobs: MutableMap<String, Job> by lazy {
            mutableMapOf()
        }

        /**
         * MainScope uses the main dispatcher, so listener blocks and emits run on the main thread.
         */
        private val sharedFlowScope: CoroutineScope by lazy {
            MainScope()
        }

        /**
         * isOn is set without emitting, so listeners get nothing from initialize itself; each
         * method returns the companion for chaining.
         */
        @SuppressLint("UnspecifiedRegisterReceiverFlag")
        fun initialize(context: Context): LocationUsability.Companion {
            logger?.writeConsole(LogLevel.INFO, "LocationUsability.initialize Build.VERSION.SDK_INT = ${Build.VERSION.SDK_INT}")

            val hasNecessaryPermissions = CommunicationCompat.okayToUseLocation(context)
                    && PermissionsCompat.accessCoarseLocationIsGranted(context)
                    && PermissionsCompat.accessFineLocationIsGranted(context)

            /**
             * NOTE: Starting in API 29, "You must also add the
             * ACCESS_BACKGROUND_LOCATION permission to your app manifest to request background
             * location access. If your app accesses location only in the background and
             * doesn't require access to location through a device's coarse and fine location
             * permissions, then you need to request only the ACCESS_BACKGROUND_LOCATION
             * permission."
             */
            isOn = if (Build.VERSION.SDK_INT >= 29) {
                hasNecessaryPermissions && PermissionsCompat.accessBackgroundLocationIsGranted(context)
            } else {
                hasNecessaryPermissions
            }

            // From API 31 no receiver is registered, so updates depend on evaluate or the post
            // methods being called.
            if (Build.VERSION.SDK_INT >= 31) {
                return this
            }

            // Unregisters an earlier receiver first, so repeated initialize calls don't leave two
            // registered.
            receiver?.let {
                context.unregisterReceiver(it)
                receiver = null
            }

            val receivedFilter = LocationProvidersChanged()
            val filterActions = IntentFilter("android.location.PROVIDERS_CHANGED")

            context.registerReceiver(receivedFilter, filterActions)
            receiver = receivedFilter
            return this
        }

        /**
         * forced=true emits even when the result matches the flag, e.g. sending true again to
         * listeners already told true.
         */
        fun evaluate(context: Context, forced: Boolean = false): LocationUsability.Companion {
            val hasNecessaryPermissions = CommunicationCompat.okayToUseLocation(context)
                    && PermissionsCompat.accessCoarseLocationIsGranted(context)
                    && PermissionsCompat.accessFineLocationIsGranted(context)

            val hasNecessaryPermissionsForString = if (Build.VERSION.SDK_INT >= 29) {
                hasNecessaryPermissions
                        && PermissionsCompat.accessBackgroundLocationIsGranted(context)

            } else {
                hasNecessaryPermissions
            }

            if (hasNecessaryPermissionsForString) {
                postOnEnabled(forced)
            } else {
                postOnDisabled(forced)
            }

            return this
        }

        /**
         * Only the receiver is released; isOn and listener jobs are left as they are.
         */
        fun cleanUp(context: Context): LocationUsability.Companion {
            receiver?.let {
                context.unregisterReceiver(it)
                receiver = null
            }
            return this
        }

        fun postOnEnabled(forced: Boolean = false): LocationUsability.Companion {
            // Example: with isOn true, postOnEnabled() returns without emitting, while
            // postOnEnabled(true) emits true again.
            if (isOn && forced.not()) {
                return this
            }

            isOn = true
            return post(isOn)
        }

        fun postOnDisabled(forced: Boolean = false): LocationUsability.Companion {
            if (isOn.not() && forced.not()) {
                return this
            }

            isOn = false
            return post(isOn)
        }

        fun isEnabled(): Boolean {
            return isOn
        }

        /**
         * Reusing a name cancels its old collector first, so each name has one active block.
         */
        fun register(name: String, block: (Boolean) -> Unit): LocationUsability.Companion {
            sharedFlowJobs.remove(name)?.cancel()
            sharedFlowJobs[name] = sharedFlowScope.launch {
                sharedFlow.collect { block(it) }
            }
            return this
        }

        fun unregister(name: String): LocationUsability.Companion {
            sharedFlowJobs.remove(name)?.cancel()
            return this
        }

        /**
         * The emit is launched and not awaited, so callers return at once and listeners run later.
         */
        private fun post(isOn: Boolean): LocationUsability.Companion {
            sharedFlowScope.launch {
                sharedFlow.emit(isOn)
            }
            return this
        }
    }
}
