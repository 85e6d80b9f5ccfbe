/*
 * Builds an AlaraWearerReport from a loosely typed property map. DoseUnitOfMeasure and CreatedDate
 * are read as strings, and the date text is converted by DateFormatter.toDate. The item list is
 * delegated to AlaraWearerReporteListItemDecoder, which receives the same full map. Each decode
 * call creates its own formatter and item decoder, so calls share no state.
 */
package com.velritra.instadose.core.models

import kotlin.math.roundToInt
import kotlin.math.roundToLong

class AlaraWearerReportDecoder: Decoding<AlaraWearerReport> {
  /**
   * Missing or null values for its two keys become empty strings here rather than throwing.
   */
  override fun decode(properties: Map<String, Any?>): AlaraWearerReport {
    val dateFormatter = DateFormatter()

    // Parses by target type name; with a String target only the "string" branch can yield a value.
    val doseUnitOfMeasure:String= when(String::class.java.simpleName.lowercase()){
      "integer"->{
        properties["DoseUnitOfMeasure"]?.toString()?.toDoubleOrNull()?.roundToInt() as? String ?: ""
      }
      "long"->{
        properties["DoseUnitOfMeasure"]?.toString()?.toDoubleOrNull()?.roundToLong() as? String ?: ""
      }
      "short"->{
        properties["DoseUnitOfMeasure"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toShort() as? String ?: ""

      }
      "byte"->{
        properties["DoseUnitOfMeasure"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toByte() as? String ?: ""

      }
      "double"->{
        properties["DoseUnitOfMeasure"]?.toString() ?. toDoubleOrNull() as? String ?: ""
      }
      "float"->{
        properties["DoseUnitOfMeasure"]?.toString() ?.toDoubleOrNull()?.toFloat() as? String ?: ""
      }
      "boolean"->{
        properties["DoseUnitOfMeasure"]?.toString() ?.toBoolean() as? String ?: ""
      }
      "string"->{
        // A non-null value is turned into text with toString, so a number 3 becomes "3"; an absent
        // key or an explicit null falls back to an empty string.
        properties["DoseUnitOfMeasure"]?.toString() as? String ?: ""
      }
      else -> ""
    }

    val createdDate:String= when(String::class.java.simpleName.lowercase()){
      "integer"->{
        properties["CreatedDate"]?.toString()?.toDoubleOrNull()?.roundToInt() as? String ?: ""
      }
      "long"->{
        properties["CreatedDate"]?.toString()?.toDoubleOrNull()?.roundToLong() as? String ?: ""
      }
      "short"->{
        properties["CreatedDate"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toShort() as? String ?: ""

      }
      "byte"->{
        properties["CreatedDate"]?.toString()?.toDoubleOrNull()?.roundToInt()?.toByte() as? String ?: ""

      }
      "double"->{
        properties["CreatedDate"]?.toString() ?. toDoubleOrNull() as? String ?: ""
      }
      "float"->{
        properties["CreatedDate"]?.toString() ?.toDoubleOrNull()?.toFloat() as? String ?: ""
      }
      "boolean"->{
        properties["CreatedDate"]?.toString() ?.toBoolean() as? String ?: ""
      }
      "string"->{
        // CreatedDate takes the same string path, and the raw text reaches toDate unchanged in
        // whatever format the map holds.
        properties["CreatedDate"]?.toString() as? String ?: ""
      }
      else -> ""
    }
    val report = AlaraWearerReport(
      doseUnitOfMeasure = doseUnitOfMeasure,
      createdOn = dateFormatter.toDate(createdDate),
      items = AlaraWearerReporteListItemDecoder().decode(properties = properties)
      )
    return report
  }
}
