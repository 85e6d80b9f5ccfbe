/*
 * Failure case of Outcome, carrying a reason of type F.
 */
package com.brinovan.cyrax.common

data class NotOkay<F>(val reason: F) : Outcome<Nothing, F>()
