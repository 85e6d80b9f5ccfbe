/*
 * Holds a report's items and string properties. A report counts as empty when it has no items,
 * whatever its properties hold.
 */
package com.velritra.instadose.core.models

class Report {
    var reportItems = mutableListOf<ReportItem>()
    var properties = mutableMapOf<String, String>()

    fun isEmpty(): Boolean =
        reportItems.isEmpty()
}

fun isNumeric(string: String): Boolean {
    return try {
        string.toDouble()
        true
    } catch (e: NumberFormatException) {
        false
    } catch (e: NullPointerException) {
        false
    }
}
