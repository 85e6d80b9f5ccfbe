/*
 * Mutable data holder for app ID, app version and reader ID strings.
 */
package com.brinovan.cyrax.id2plus.models

data class Consumer(
    var appID: String = "",
    var appVersion: String = "",
    var readerID: String = ""
)
