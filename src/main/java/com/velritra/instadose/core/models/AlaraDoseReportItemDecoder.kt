package com.velritra.instadose.core.models

import kotlin.math.roundToInt

class AlaraDoseReportItemDecoder : Decoding<AlaraDoseReportItem> {
    /**
     * Never fails on a missing key: text fields fall back to an empty string.
     */
    override fun decode(properties: Map<String, Any?>): AlaraDoseReportItem {
        // Numeric fields go through toString first, so both numbers and numeric strings are
        // accepted. A missing, null or unparseable value becomes -1. Parsed values are rounded
        // half up, so 12.5 gives 13 and 12.4 gives 12. A value of "NaN" throws from roundToInt,
        // and values beyond the Int range clamp to its bounds.
        return AlaraDoseReportItem(
            wearerName = properties["WearerName"]?.toString() ?: "",
            deepQtd = properties["DeepQTD"]?.toString() ?: "",
            deepYtd = properties["DeepYTD"]?.toString() ?: "",
            deepLtd = properties["DeepLTD"]?.toString() ?: "",
            shallowQtd = properties["ShallowQTD"]?.toString() ?: "",
            shallowYtd = properties["ShallowYTD"]?.toString() ?: "",
            eyeQtd = properties["EyeQTD"]?.toString() ?: "",
            eyeYtd = properties["EyeYTD"]?.toString() ?: "",
            edeQtd = properties["EDEQTD"]?.toString() ?: "",
            edeYtd = properties["EDEYTD"]?.toString() ?: "",
            levelYtd = properties["LevelYTD"]?.toString()?.toDoubleOrNull()?.roundToInt() ?: -1,
            levelQtd = properties["LevelQTD"]?.toString()?.toDoubleOrNull()?.roundToInt() ?: -1,
            eyeYtdRegLimitRatio = properties["EyeYTDRegLimitRatio"]?.toString()?.toDoubleOrNull()?.roundToInt() ?: -1,
            eyeQtdRegLimitPcnt = properties["EyeQTDRegLimitPcnt"]?.toString()?.toDoubleOrNull()?.roundToInt() ?: -1,
            shallowYtdRegLimitPcnt = properties["ShallowYTDRegLimitPcnt"]?.toString()?.toDoubleOrNull()?.roundToInt() ?: -1,
            shallowQtdRegLimitPcnt = properties["ShallowQTDRegLimitPcnt"]?.toString()?.toDoubleOrNull()?.roundToInt() ?: -1,
            deepYtdRegLimitPcnt = properties["DeepYTDRegLimitPcnt"]?.toString()?.toDoubleOrNull()?.roundToInt() ?: -1,
            deepQtdRegLimitPcnt = properties["DeepQTDRegLimitPcnt"]?.toString()?.toDoubleOrNull()?.roundToInt() ?: -1
        )
    }
}
