/*
 * Holds one shared default Configuration that only updateDefaultConfiguration can replace; reading
 * it before the first call throws, as with any lateinit property.
 */
@file:JvmName("ConfigurationKt")

package com.brinovan.cameron.common

/**
 * Used by the fetchers and senders when no Configuration is passed; set at start-up through
 * updateDefaultConfiguration.
 */
lateinit var defaultConfiguration: Configuration
    private set

fun updateDefaultConfiguration(value: Configuration) {
    defaultConfiguration = value
}
