/*
 * Value holder for a unit string, an optional creation date and read-error items.
 */
package com.velritra.instadose.core.models

import java.util.Date

data class TempErrorReport (
    val doseUnitOfMeasure: String = "",
    val createdOn: Date? = null,
    val items: List<ReadErrorItem> = listOf()
)
