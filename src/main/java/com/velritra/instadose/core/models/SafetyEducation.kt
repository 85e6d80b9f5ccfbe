/*
 * Holds safety education dates and progress counts; the dates default to null and the counts to
 * zero.
 */
package com.velritra.instadose.core.models

import java.util.Date

data class SafetyEducation(
    var lastEducation: Date? = null,
    var nextEducation: Date? = null,
    var daysRemaining: Int = 0,
    var percentComplete: Int = 0
)
