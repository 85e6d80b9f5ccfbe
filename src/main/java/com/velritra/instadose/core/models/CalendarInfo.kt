/*
 * Mutable holder of last and next read dates, both nullable, plus a frequency string that defaults
 * to empty.
 */
package com.velritra.instadose.core.models

import java.util.Date

data class CalendarInfo (
    var lastRead: Date? = null,
    var nextRead: Date? = null,
    var frequency: String = ""
)
