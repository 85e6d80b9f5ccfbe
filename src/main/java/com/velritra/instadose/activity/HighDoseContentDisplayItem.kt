package com.velritra.instadose.activity

// Intended for use as a display object for high doses content viewholder(s).
data class HighDoseContentDisplayItem(
        val titleText: String = "",
        val readDateText: String = "",
        val doseValueText: String = "",
        val doseTypeText: String = "",
        val readingId: String = "",
        val deepDose: String = "",
        val shallowDose: String = "",
        val eyeDose: String = "",
        val wearerName: String = "",
        val deviceId: String = ""
)
