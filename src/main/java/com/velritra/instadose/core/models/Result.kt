/*
 * Declares an error-logging callback that stays null until assigned, and a sealed, covariant
 * Result base type.
 */
package com.velritra.instadose.core.models

var logError: ((String) -> Unit)? = null

sealed class Result<out T>
