package com.velritra.instadose.badgeinfo

import com.velritra.instadose.core.models.DeviceDetails

internal const val BADGE_INFO_CHILD_FRAGMENT_CONTAINER_ID_BUNDLE_EXTRA =
    "com.velritra.instadose.badgeinfo.BADGE_INFO_CHILD_FRAGMENT_CONTAINER_ID_BUNDLE_EXTRA"
/**
 * Shared, unsynchronized cache of display items keyed by string; it lives for the process and only
 * shrinks when clearBadgeInfoInMemoryData empties it.
 */
internal val inMemoryDisplayItems = mutableMapOf<String, BadgeInfoFragmentDisplayItem>()
/**
 * Copies identity and location fields from the nested item, and role, color, unit and all dose
 * totals from this object itself.
 */
internal fun DeviceDetails.toBadgeInfoFragmentDisplayItem(): BadgeInfoFragmentDisplayItem {
    return BadgeInfoFragmentDisplayItem(
        id = item.id,
        userRole = role,
        assignedTo = item.assigneeUserID,
        hardwareVersion = item.versionHardware,
        location = item.locationName,
        department = item.groupName,
        bodyRegion = item.bodyRegion,
        serialNumber = item.serialNumber,
        color = color,
        deepMonthToDate = deepMonthToDate,
        deepQuarterToDate = deepQuarterToDate,
        deepYearToDate = deepYearToDate,
        deepLifetimeToDate = deepLifetimeToDate,
        shallowMonthToDate = shallowMonthToDate,
        shallowQuarterToDate = shallowQuarterToDate,
        shallowYearToDate = shallowYearToDate,
        shallowLifetimeToDate = shallowLifetimeToDate,
        eyeMonthToDate = eyeMonthToDate,
        eyeQuarterToDate = eyeQuarterToDate,
        eyeYearToDate = eyeYearToDate,
        eyeLifetimeToDate = eyeLifetimeToDate,
        unitOfMeasure = unitOfMeasure,
        isReportShown = isReportShown,
        productName = productName
    )
}

/**
 * Drops every cached display item at once; there is no per-key removal here.
 */
fun clearBadgeInfoInMemoryData() = inMemoryDisplayItems.clear()
