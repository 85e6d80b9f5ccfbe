/*
 * Top-level functions that all delegate to one shared BadgeProcessor, so items registered here are
 * the ones that processBadge checks.
 */
@file:JvmName("BadgeProcessorKt")

package com.brinovan.cyrax.common

import android.bluetooth.le.ScanResult

/**
 * Built on first use from any of the functions below.
 */
private val badgeProcessor by lazy {
    BadgeProcessor()
}

suspend fun processBadge(scanResult: ScanResult,
                 onUpdate: suspend (ProcessPhaseData) -> Unit,
                 completion: suspend (Exception?) -> Unit): Boolean {
    // Returns false when no registered item accepts the result; otherwise it starts the first
    // match in registration order.
    return badgeProcessor.process(scanResult, onUpdate, completion)
}

fun registerBadgeProcessorItem(value: BadgeProcessorItem) {
    badgeProcessor.register(value)
}

fun unregisterBadgeProcessorItem(id: String) {
    badgeProcessor.unregister(id)
}
