package com.velritra.instadose.core.models

import java.util.Date

/**
 * Both toDate overloads return null for text that does not match the pattern.
 */
interface IDateFormatter {
    fun toDate(string: String): Date?
    fun toDate(date: Date?): Date?
    fun toDateString(date: Date?): String?
}
