/*
 * Holds the high-dose placeholder factory and its sentinel readingId, plus the four view-type
 * codes that both adapters in this package return.
 */
@file:JvmName("HighDosesFragmentAdapterKt")

package com.velritra.instadose.activity

fun createHighDoseContentDisplayItemPlaceholder(): HighDoseContentDisplayItem {
    return HighDoseContentDisplayItem(
        readingId = HIGH_DOSE_CONTENT_DISPLAY_ITEM_PLACEHOLDER_ID
    )
}

const val HIGH_DOSE_CONTENT_DISPLAY_ITEM_PLACEHOLDER_ID =
    "HIGH_DOSE_CONTENT_DISPLAY_ITEM_PLACEHOLDER_ID"

const val ITEM_TYPE = 0x00

const val PLACEHOLDER_TYPE = 0x01

const val HEADER_TYPE = 0x02

const val FOOTER_TYPE = 0x03
