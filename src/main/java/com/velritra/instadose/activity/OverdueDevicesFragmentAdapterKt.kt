/*
 * Builds overdue-device placeholder items, marked by a sentinel id that the adapter checks to
 * choose the shimmer layout.
 */
@file:JvmName("OverdueDevicesFragmentAdapterKt")

package com.velritra.instadose.activity

fun createOverdueDeviceContentDisplayItemPlaceholder(): OverdueDeviceContentDisplayItem {
    return OverdueDeviceContentDisplayItem(
        id = OVERDUE_DEVICE_CONTENT_DISPLAY_ITEM_PLACEHOLDER_ID
    )
}

const val OVERDUE_DEVICE_CONTENT_DISPLAY_ITEM_PLACEHOLDER_ID =
    "OVERDUE_DEVICE_CONTENT_DISPLAY_ITEM_PLACEHOLDER_ID"
