package com.velritra.instadose.core.models

// A data holder for the components of a date
internal data class DateComponents(
    val year: Long = 0,
    val month: Long = 0,
    val week: Long = 0,
    val day: Long = 0,
    val hour: Long = 0,
    val minute: Long = 0,
    val second: Long = 0
)
