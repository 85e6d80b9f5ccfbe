/*
 * One wearer row of a report, with -1 and empty-string defaults for unset fields.
 */
package com.velritra.instadose.core.models

data class AlaraWearerReportItem(
  val level: Int = -1,
  val userId: String = "",
  val wearerName: String = "",
)
