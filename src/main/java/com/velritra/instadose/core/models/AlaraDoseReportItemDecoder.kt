package com.velritra.instadose.core.models

import kotlin.math.roundToInt

/**
 * Builds an AlaraDoseReportItem from a key-value map, looking up each field by its exact,
 * case-sensitive source key.
 */
class AlaraDoseReportItemDecoder : Decoding<AlaraDoseReportItem> {
    /**
     * Absent, null or non-string values are read through toString, so a missing text field becomes
     * an empty string rather than failing.
     */
    override fun decode(properties: Map<String, Any?>): AlaraDoseReportItem {
        // Level and limit fields parse the text as a double and round to the nearest Int, with
        // halves rounding up, so "42.5" gives 43 and 12.4 gives 12. A missing or unparsable value
        // such as "abc" yields -1, which distinguishes it from a real zero.
        return AlaraDoseReportItem(
            wearerName = properties["WearerName"]?.toString() ?: "",
            deepQTD = properties["DeepQTD"]?.toString() ?: "",
            deepYTD = properties["DeepYTD"]?.toString() ?: "",
            deepLTD = properties["DeepLTD"]?.toString() ?: "",
            shallowQTD = properties["ShallowQTD"]?.toString() ?: "",
            shallowYTD = properties["ShallowYTD"]?.toString() ?: "",
            eyeQTD = properties["EyeQTD"]?.toString() ?: "",
            eyeYTD = properties["EyeYTD"]?.toString() ?: "",
            edeQTD = properties["EDEQTD"]?.toString() ?: "",
            edeYTD = properties["EDEYTD"]?.toString() ?: "",
            levelYTD = properties["LevelYTD"]?.toString()?.toDoubleOrNull()?.roundToInt() ?: -1,
            levelQTD = properties["LevelQTD"]?.toString()?.toDoubleOrNull()?.roundToInt() ?: -1,
            eyeYTDRegLimitRatio = properties["EyeYTDRegLimitRatio"]?.toString()?.toDoubleOrNull()?.roundToInt() ?: -1,
            eyeQTDRegLimitPercentage = properties["EyeQTDRegLimitPcnt"]?.toString()?.toDoubleOrNull()?.roundToInt() ?: -1,
            shallowYTDRegLimitPercentage = properties["ShallowYTDRegLimitPcnt"]?.toString()?.toDoubleOrNull()?.roundToInt() ?: -1,
            shallowQTDRegLimitPercentage = properties["ShallowQTDRegLimitPcnt"]?.toString()?.toDoubleOrNull()?.roundToInt() ?: -1,
            deepYTDRegLimitPercentage = properties["DeepYTDRegLimitPcnt"]?.toString()?.toDoubleOrNull()?.roundToInt() ?: -1,
            deepQTDRegLimitPercentage = properties["DeepQTDRegLimitPcnt"]?.toString()?.toDoubleOrNull()?.roundToInt() ?: -1
        )
    }
}
