package com.velritra.instadose.core.extensions

import kotlin.math.roundToInt
import kotlin.math.roundToLong

/**
 * Reads [key] and converts its string form to the primitive or string type [R];
 * falls back to [default] when the value is missing or cannot be converted.
 */
inline fun <K, reified R : Any> Map<K, Any?>.getValueSafely(key: K, default: R): R {
  // The type is chosen by the class's simple name, so a boxed Int reads as "integer"; any other
  // type returns default. Numbers are parsed as Double and rounded, so "2.6" becomes 3, and
  // out-of-range values wrap when narrowed to Byte or Short.
  return when (R::class.java.simpleName.lowercase()) {
    "byte" -> get(key)?.toString()?.toDoubleOrNull()?.roundToInt()?.toByte() as? R ?: default
    "short" -> get(key)?.toString()?.toDoubleOrNull()?.roundToInt()?.toShort() as? R ?: default
    "integer" -> get(key)?.toString()?.toDoubleOrNull()?.roundToInt() as? R ?: default
    "long" -> get(key)?.toString()?.toDoubleOrNull()?.roundToLong() as? R ?: default
    "float" -> get(key)?.toString()?.toDoubleOrNull()?.toFloat() as? R ?: default
    "double" -> get(key)?.toString()?.toDoubleOrNull() as? R ?: default
    "boolean" -> get(key)?.toString()?.toBoolean() as? R ?: default
    "string" -> get(key)?.toString() as? R ?: default
    else -> { default }
  }
}
