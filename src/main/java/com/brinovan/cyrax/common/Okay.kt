/*
 * Success case of Outcome, carrying a value of type S.
 */
package com.brinovan.cyrax.common

data class Okay<S>(val value: S) : Outcome<S, Nothing>()
