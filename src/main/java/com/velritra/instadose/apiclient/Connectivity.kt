/*
 * Reports whether the device has a connected active network. It uses a ConnectivityManager that
 * must first be installed through connectivityManagerOfApiClient.
 */
package com.velritra.instadose.apiclient

import android.net.ConnectivityManager
import android.net.NetworkInfo

internal const val NO_NETWORK_AVAILABLE_ERROR_MESSAGE = "The network is not available"

/**
 * Must be set via connectivityManagerOfApiClient before any connectivity check, or access
 * throws.
 */
internal lateinit var connManager: ConnectivityManager

internal var connectivityManagerOfApiClient: ConnectivityManager
    get() = connManager
    set(connectivityManager) {
        connManager = connectivityManager
    }

internal fun hasNetworkAvailable(): Boolean {
    val network: NetworkInfo? = connManager.activeNetworkInfo
    // A null active network counts as unavailable, because null == true evaluates to false.
    return network?.isConnected == true
}

internal fun hasNoNetworkAvailable(): Boolean {
    return !hasNetworkAvailable()
}
