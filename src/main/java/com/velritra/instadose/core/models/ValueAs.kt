/*
 * Typed reads from a parsed server map, converting through each value's text so numbers sent as
 * strings still read as Double or Int.
 */
package com.velritra.instadose.core.models

import kotlin.math.roundToInt

/**
 * Reads [key] as [R] (String, Boolean, Double or Int) from the text the server sends; null when
 * the key is missing or its text does not convert. Booleans are true only for "true" in any case.
 */
inline fun <reified R : Any> Map<String, Any?>.valueAs(key: String): R? {
    val value = get(key) ?: return null
    return when (R::class) {
        String::class -> value.toString()
        Boolean::class -> value.toString().toBoolean()
        Double::class -> value.toString().toDoubleOrNull()
        // Ints go through Double and round, so "2.6" gives 3 and "7" gives 7.
        Int::class -> value.toString().toDoubleOrNull()?.roundToInt()
        else -> value
    } as? R
}
