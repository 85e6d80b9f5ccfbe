/*
 * Plain holder of a wearer count with a numeric threshold and its text.
 */
package com.velritra.instadose.core.models

data class WearerMonthlyDoseItem(var wearerCount: Int = 0, var threshold: Int = 0, var thresholdDescription: String = "")
