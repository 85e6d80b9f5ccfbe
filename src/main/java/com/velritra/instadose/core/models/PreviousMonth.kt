/*
 * Carries one month as its year, a numeric index, and long and short text forms.
 */
package com.velritra.instadose.core.models

data class PreviousMonth(
    val year: Int,
    val indexFormat: Int,
    val longFormat: String,
    val shortFormat: String
)
