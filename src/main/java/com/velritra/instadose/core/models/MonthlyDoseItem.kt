/*
 * Holds one month's deep dose reading as text, with month and year.
 */
package com.velritra.instadose.core.models

data class MonthlyDoseItem(var month: String = "",
                           var year: String = "",
                           var deepDose: String = "")
