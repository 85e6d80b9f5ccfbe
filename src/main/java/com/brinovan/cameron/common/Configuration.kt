package com.brinovan.cameron.common

/**
 * Where and how the gRPC calls go: a new channel is built from this for every call, retrying up to
 * retryCount times when shouldRetry, with a deadline of connectionTimeout milliseconds.
 */
data class Configuration(
    val address: String,
    val port: Int,
    val shouldRetry: Boolean,
    val retryCount: Int,
    val connectionTimeout: Int,
    val hasTLS: Boolean
)
