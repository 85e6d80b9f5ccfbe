/*
 * Tracks whether the device can reach the internet by combining the platform's default-network
 * callbacks with an active probe of configured hosts. initialize reads the host list, replaces any
 * earlier callback, probes the current active network, then registers for changes. A new network
 * triggers a probe, and a lost or unavailable one marks the state offline. Changes to the online
 * flag are broadcast through a shared flow to listeners registered by name, while one-shot
 * callbacks passed to check receive every probe result. While a probe is unfinished, further check
 * calls only queue their callbacks.
 */
package com.velritra.instadose.carson

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import com.brinovan.cyrax.common.NetworkChecker
import java.net.InetAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class NetworkAvailability {

    companion object {

        // Whether or not it thinks it is online.
        internal var isOnline = false
            private set

        private var networkCallback: ConnectivityManager.NetworkCallback? = null

        /**
         * With no replay, a listener registered later does not receive earlier values.
         */
        private val sharedFlow by lazy { MutableSharedFlow<Boolean>() }
        /**
         * Keyed by listener name, and each entry is that listener's collecting coroutine, so
         * registering a name again replaces its collector.
         */
        private val sharedFlowJobs by lazy { mutableMapOf<String, Job>() }
        private val sharedFlowScope by lazy { MainScope() }

        // Check for reachability
        private var isAllowedToCheck = true
        internal var didFinishChecking = true


        /**
         * No dispatcher is given, so probes run on Dispatchers.Default, keeping the blocking
         * lookups and pings off the main thread.
         */
        private val checkScope by lazy { CoroutineScope(Job()) }
        /**
         * Callbacks waiting for the next finished probe, handed out and cleared together by
         * consumeCheckCallbacks.
         */
        private val checkCallbacks = mutableListOf<((Boolean) -> Unit)>()

        // The hosts a check resolves, from the setting R.array.network_reachability_hosts.
        private var reachabilityHosts = listOf<String>()

        /**
         * Reports the last known isOnline value and never starts a probe itself.
         */
        val networkChecker: NetworkChecker by lazy {
            object : NetworkChecker {
                override fun isAvailable(): Boolean {
                    return Companion.isOnline
                }
            }
        }

        fun initialize(context: Context): Companion {

            val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
            reachabilityHosts = context.resources.getStringArray(com.velritra.instadose.R.array.network_reachability_hosts).toList()

            // Unregistering the earlier callback first lets initialize run again without stacking
            // callbacks.
            networkCallback?.let {
                connectivityManager.unregisterNetworkCallback(it)
                networkCallback = null
            }

            // With no active network, no probe starts and isOnline keeps its current value.
            connectivityManager.activeNetwork?.let {
                check(it)
            }

            val newNetworkCallback = object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    check(network)
                }

                override fun onUnavailable() {
                    postOnUnavailable()
                }

                override fun onLost(network: Network) {
                    postOnUnavailable()
                }
            }

            connectivityManager.registerDefaultNetworkCallback(newNetworkCallback)
            networkCallback = newNetworkCallback

            return this
        }

        fun cleanUp(context: Context): Companion {
            networkCallback?.let {
                val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
                connectivityManager.unregisterNetworkCallback(it)
                networkCallback = null
            }
            return this
        }

        fun check(network: Network, callback: ((Boolean) -> Unit)? = null): Companion {
            // Example: while a probe runs, both flags are false, so a second call only queues its
            // callback and returns. Once the probe sets didFinishChecking to true, the next call
            // resets isAllowedToCheck and starts a new probe.
            if (!isAllowedToCheck) {
                if (didFinishChecking) {
                    isAllowedToCheck = true
                } else {
                    callback?.let {
                        checkCallbacks.add(it)
                    }
                    return this
                }
            }
            isAllowedToCheck = false
            didFinishChecking = false
            callback?.let {
                checkCallbacks.add(it)
            }
            checkScope.launch {
                var wasAbleToPingSomething = false

                // The first host that resolves and answers the probe counts as online.
                for (host in reachabilityHosts) {
                    try {
                        // The timeout is 1000 * 20 = 20,000 ms per host, so each listed host can add
                        // up to 20 s before a check reports offline.
                        if (!InetAddress.getByName(host).isReachable(1000 * 20)) {
                            continue
                        }
                    } catch (e: Exception) {
                        getLogger()?.writeConsole(LogLevel.ERROR, "checked if reachable > $host error ${e}")
                        continue
                    }
                    wasAbleToPingSomething = true
                    getLogger()?.writeConsole(LogLevel.ERROR, "checked if reachable > $host TRUE")
                    break
                }
                // Listeners hear only changes, so two offline results in a row post once, while
                // queued callbacks get every result.
                if (wasAbleToPingSomething != isOnline) {
                    isOnline = wasAbleToPingSomething
                    post(wasAbleToPingSomething)
                }
                consumeCheckCallbacks(wasAbleToPingSomething)
                didFinishChecking = true
            }

            return this
        }

        fun isAvailable() = isOnline
        fun isNotAvailable() = isAvailable().not()

        fun register(name: String, block: ((Boolean) -> Unit)): Companion {
            // Cancels any collector already under this name before starting the new one.
            sharedFlowJobs.remove(name)?.cancel()
            val job = sharedFlowScope.launch {
                sharedFlow.collect { block(it) }
            }
            sharedFlowJobs[name] = job
            return this
        }

        fun unregister(name: String): Companion {
            sharedFlowJobs.remove(name)?.cancel()
            return this
        }


        // Warn listeners that the network went away.
        fun postOnUnavailable(forced: Boolean = false): Companion {
            // Passing forced posts false even when the state is already offline.
            if (isOnline || forced) {
                isOnline = false
                post(false)
            }
            return this
        }


        private fun consumeCheckCallbacks(result: Boolean) {
            if (checkCallbacks.isEmpty()) {
                return
            }
            // The list is copied before clearing, so callbacks added during delivery wait for the
            // next probe.
            val callbacks = checkCallbacks.toList()
            checkCallbacks.removeAll { true }
            // Each callback runs in its own coroutine on the main dispatcher, not on the probe's
            // background thread.
            MainScope().let { scope ->
                callbacks.forEach {
                    scope.launch {
                        it(result)
                    }
                }
            }
        }

        private fun post(isOnline: Boolean): Companion {
            // Emitting inside a launch keeps callers from suspending while collectors take the
            // value.
            sharedFlowScope.launch {
                sharedFlow.emit(isOnline)
            }
            return this
        }


    }


}
