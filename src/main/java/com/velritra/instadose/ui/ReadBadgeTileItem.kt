/*
 * Holds the mutable display state of one badge tile, pairing a calendar read and a mobile read
 * with their date, dose, error and title texts.
 */
package com.velritra.instadose.ui

data class ReadBadgeTileItem(
    var id: String = "",
    var titleText: String = "",
    var doseUnitOfMeasure: String = "",
    var badgeNameText: String = "",
    var badgeNumberText: String = "",
    var statusText: String = "",
    var calendarReadId: String = "",
    var calendarReadDateText: String = "",
    var calendarReadDoseText: String = "",
    var calendarReadErrorText: String = "",
    var calendarReadTitleText: String = "",
    var mobileReadId: String = "",
    var mobileReadDateText: String = "",
    var mobileReadDoseText: String = "",
    var mobileReadErrorText: String = "",
    var mobileReadTitleText: String = "",
    var isCalendarReadHidden: Boolean = true,
    var isMobileReadHidden: Boolean = true,
    var isGettingReads: Boolean = false
) {

    /**
     * Recomputed on each access, so each shown flag always mirrors its hidden flag; both start
     * false because the hidden flags default to true.
     */
    val isCalendarShown get() = !isCalendarReadHidden
    val isMobileReadShown get() = !isMobileReadHidden
    val isNotGettingReads get() = !isGettingReads

}
