/*
 * Plain data for one circle graph tile, with defaults: a period label, current and previous dose
 * values, their unit, and a no-history flag per month.
 */
package com.velritra.instadose.ui

data class CircleGraphTileItem(

    val timeVariantText: String = "",

    val timeVariantCurrentDoseValue: Float = 0f,

    val timeVariantPreviousDoseValue: Float = 0f,

    val doseUnitOfMeasure: String = "",

    val previousMonthHasNoDoseHistory: Boolean = false,

    val currentMonthHasNoDoseHistory: Boolean = false

)
