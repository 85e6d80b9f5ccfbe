package com.velritra.instadose.badgeinfo

import com.velritra.instadose.core.models.DeviceListItem

internal const val BADGES_CHILD_FRAGMENT_CONTAINER_ID_BUNDLE_EXTRA =
    "com.velritra.instadose.badgeinfo.BADGES_CHILD_FRAGMENT_CONTAINER_ID_BUNDLE_EXTRA"

/**
 * Empty parts are skipped, e.g. "Badge" and "" give "Badge", while "Badge" and "Chest" give "Badge
 * - Chest".
 */
internal fun DeviceListItem.badgeTitleText(): String {
    return listOf(displayName, bodyRegion).filterNot { it.isEmpty() }.joinToString(" - ")
}
