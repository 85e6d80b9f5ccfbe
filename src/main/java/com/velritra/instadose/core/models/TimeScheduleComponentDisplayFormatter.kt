/*
 * Turns a past or future date, measured against a fixed current date, into short English phrases.
 * getTimeAgoText measures from pastDate to currentDate. getRemainingTimeText measures from
 * currentDate to futureDate and, when no unit reaches its threshold, hands over to getOverdueText,
 * which measures from futureDate to currentDate. Each method checks units from largest to smallest
 * and returns the phrase for the first unit that passes, and a null date gives an empty string.
 */
package com.velritra.instadose.core.models

import java.util.Date

/**
 * currentDate is required, while either other date may be null; the same currentDate serves every
 * method.
 */
class TimeScheduleComponentDisplayFormatter(
    private val pastDate: Date?,
    private val futureDate: Date?,
    private val currentDate: Date
) {
    fun getTimeAgoText(): String {
        val pastDate = pastDate ?: return ""
        val components = dateComponents(pastDate, currentDate)
        return when {
            // Larger units win: if the components hold year 1 and month 5, the result is "last
            // year". Each test for 2 comes before the test for 1, so exactly one unit gets
            // singular wording.
            components.year >= 2 -> "${components.year} years ago"
            components.year >= 1 -> "last year"
            components.month >= 2 -> "${components.month} months ago"
            components.month >= 1 -> "last month"
            components.week >= 2 -> "${components.week} weeks ago"
            components.week >= 1 -> "last week"
            components.day >= 2 -> "${components.day} days ago"
            components.day >= 1 -> "yesterday"
            components.hour >= 2 -> "${components.hour} hours ago"
            components.hour >= 1 -> "an hour ago"
            components.minute >= 2 -> "${components.minute} minutes ago"
            components.minute >= 1 -> "a minute ago"
            // A count of seconds needs at least 3; when 0 to 2 seconds remain and no larger unit
            // is set, the result is "just now".
            components.second >= 3 -> "${components.second} seconds ago"
            else -> "just now"
        }
    }

    fun getRemainingTimeText(): String {
        val futureDate = futureDate ?: return ""
        // The earlier date goes first here as well, so the span runs from now up to the future
        // date.
        val components = dateComponents(currentDate, futureDate)
        return when {
            components.year >= 2 -> "in ${components.year} years"
            components.year >= 1 -> "in 1 year"
            components.month >= 2 -> "in ${components.month} months"
            components.month >= 1 -> "in 1 month"
            components.week >= 2 -> "in ${components.week} weeks"
            components.week >= 1 -> "in 1 week"
            components.day >= 2 -> "in ${components.day} days"
            components.day >= 1 -> "in 1 day"
            components.hour >= 2 -> "in ${components.hour} hours"
            components.hour >= 1 -> "in 1 hour"
            components.minute >= 2 -> "in ${components.minute} minutes"
            components.minute >= 1 -> "in 1 minute"
            // If no unit passes, for example only 2 seconds are left, the text switches to overdue
            // wording instead of giving a remaining time.
            components.second >= 3 -> "in ${components.second} seconds"
            else -> getOverdueText()
        }
    }

    private fun getOverdueText(): String {
        val futureDate = futureDate ?: return ""
        // The span runs from futureDate up to currentDate, the reverse of the order used in
        // getRemainingTimeText.
        val components = dateComponents(futureDate, currentDate)
        return when {
            components.year >= 2 -> "${components.year} years overdue"
            components.year >= 1 -> "overdue last year"
            components.month >= 2 -> "${components.month} months overdue"
            components.month >= 1 -> "overdue last month"
            components.week >= 2 -> "${components.week} weeks overdue"
            components.week >= 1 -> "overdue last week"
            components.day >= 2 -> "${components.day} days overdue"
            components.day >= 1 -> "overdue yesterday"
            components.hour >= 2 -> "${components.hour} hours overdue"
            components.hour >= 1 -> "an hour overdue"
            components.minute >= 2 -> "${components.minute} minutes overdue"
            components.minute >= 1 -> "a minute overdue"
            // The same 3-second floor applies here, and anything smaller reads "overdue just now".
            components.second >= 3 -> "${components.second} seconds overdue"
            else -> "overdue just now"
        }
    }
}
