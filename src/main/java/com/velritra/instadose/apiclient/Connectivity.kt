package com.velritra.instadose.apiclient

import android.net.ConnectivityManager
import android.net.NetworkInfo

internal const val NO_NETWORK_AVAILABLE_ERROR_MESSAGE = "The network is not available"

/**
 * Must be set via setConnectivityManagerOfApiClient before any connectivity check, or access
 * throws.
 */
internal lateinit var connManager: ConnectivityManager

internal fun setConnectivityManagerOfApiClient(connectivityManager: ConnectivityManager) {
    connManager = connectivityManager
}

internal fun hasNetworkAvailable(): Boolean {
    val network: NetworkInfo? = connManager.activeNetworkInfo
    // Null active network counts as unavailable.
    return network?.isConnected == true
}

internal fun hasNoNetworkAvailable(): Boolean {
    return !hasNetworkAvailable()
}
