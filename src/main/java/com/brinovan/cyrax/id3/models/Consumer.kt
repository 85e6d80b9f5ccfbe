package com.brinovan.cyrax.id3.models

/**
 * Defaults take effect until updateConsumer installs a replacement; errorThreshold is 100 and
 * selectors are read first.
 */
data class Consumer (
    /** This property is included in events to help distinguish between apps. */
    var appID: String = "",
    /** This property is included in events to help determine the version of the app being used. */
    var appVersion: String = "",
    /** This property is included in events to help distinguish between readers/facilities. */
    var readerID: String = "",
    /** True if selectors should be read from the device before actually reading the device.
     * False if selectors should only be read from the device if a read fails. */
    var shouldReadSelectorsFirst: Boolean = true,
    /** Number of consecutive errors the driver is allowed to encounter before recoverability stops */
    var errorThreshold: Int = 100
)
