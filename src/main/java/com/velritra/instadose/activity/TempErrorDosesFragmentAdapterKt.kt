@file:JvmName("TempErrorDosesFragmentAdapterKt")

package com.velritra.instadose.activity

//Id som markerar att ett item är en placeholder för innehåll
const val TEMP_ERROR_DOSE_CONTENT_DISPLAY_ITEM_PLACEHOLDER_ID = "TEMP_ERROR_DOSE_CONTENT_DISPLAY_ITEM_PLACEHOLDER_ID"

/**
 * Builds a row that the adapter shows as a shimmer placeholder; every other field is left empty.
 */
fun createTempErrorDoseContentDisplayItemPlaceholder():TempErrorDoseContentDisplayItem{
    return TempErrorDoseContentDisplayItem(
        readingId = TEMP_ERROR_DOSE_CONTENT_DISPLAY_ITEM_PLACEHOLDER_ID
    )
}
