/*
 * Holds one wearer's dose row: dose figures as strings, levels and limit ratios or percentages as
 * integers.
 */
package com.velritra.instadose.core.models

/**
 * Each Int field defaults to -1, not 0, when omitted.
 */
data class AlaraDoseReportItem(
    val wearerName: String = "",
    val deepQTD: String = "",
    val deepYTD: String = "",
    val deepLTD: String = "",
    val shallowQTD: String = "",
    val shallowYTD: String = "",
    val eyeQTD: String = "",
    val eyeYTD: String = "",
    val edeQTD: String = "",
    val edeYTD: String = "",
    val levelYTD: Int = -1,
    val levelQTD: Int = -1,
    val eyeYTDRegLimitRatio: Int = -1,
    val eyeQTDRegLimitPercentage: Int = -1,
    val shallowYTDRegLimitPercentage: Int = -1,
    val shallowQTDRegLimitPercentage: Int = -1,
    val deepYTDRegLimitPercentage: Int = -1,
    val deepQTDRegLimitPercentage: Int = -1,
)
