/*
 * Holds the display strings for one temporary error dose row; all fields default to empty, and a
 * placeholder row sets only readingId.
 */
package com.velritra.instadose.activity

data class TempErrorDoseContentDisplayItem(
    val titleText: String = "",
    val readDateText: String = "",
    val doseValueText: String = "",
    val doseTypeText: String = "",
    val readingId: String = "",
    val deepDose: String = "",
    val shallowDose: String = "",
    val eyeDose: String = "",
    val isCalendar: Boolean = false
)
