/*
 * Carries a value of type T as one case of Result.
 */
package com.velritra.instadose.core.models

data class Okay<out T>(val data: T) : Result<T>()
