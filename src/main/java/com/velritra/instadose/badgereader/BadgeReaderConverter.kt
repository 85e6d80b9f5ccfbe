/*
 * Builds a ReadHistoryContentTileItem from a ReadBadgeTileItem by taking either its calendar
 * fields or its mobile fields, chosen by readType. The read label comes from string resources in
 * the given context, and the dose unit is copied unchanged. Each when lists both ReadType cases
 * with no else branch.
 */
package com.velritra.instadose.badgereader

import android.content.Context
import com.velritra.instadose.core.models.ReadType
import com.velritra.instadose.ui.R
import com.velritra.instadose.ui.ReadBadgeTileItem
import com.velritra.instadose.ui.ReadHistoryContentTileItem

fun convertToReadHistoryContentTileItemWith(
    item: ReadBadgeTileItem,
    readType: ReadType,
    context: Context
): ReadHistoryContentTileItem {
    val doseUnitOfMeasure = item.doseUnitOfMeasure
    val readId = when (readType) {
        ReadType.CALENDAR -> item.calendarReadId
        ReadType.MOBILE -> item.mobileReadId
    }
    val readDescription = when (readType) {
        ReadType.CALENDAR -> context.resources.getString(R.string.calendar_read_text)
        ReadType.MOBILE -> context.resources.getString(R.string.manual_read_text)
    }
    // Each branch reads the dose text of its own read type.
    val readDosage = when (readType) {
        ReadType.CALENDAR -> item.calendarReadDoseText
        ReadType.MOBILE -> item.mobileReadDoseText
    }
    val readDate = when (readType) {
        ReadType.CALENDAR -> item.calendarReadDateText
        ReadType.MOBILE -> item.mobileReadDateText
    }
    // Only the emptiness of the chosen error text matters, and its content is not copied. For
    // example, MOBILE with mobileReadErrorText "E" gives true whatever the calendar error text
    // holds.
    val readHasError = when (readType) {
        ReadType.CALENDAR -> item.calendarReadErrorText.isNotEmpty()
        ReadType.MOBILE -> item.mobileReadErrorText.isNotEmpty()
    }

    return ReadHistoryContentTileItem(
        id = readId,
        dateText = readDate,
        titleText = readDescription,
        shallowDoseValueText = readDosage,
        doseUnitOfMeasure = doseUnitOfMeasure,
        isValueAbnormal = readHasError
    )
}
