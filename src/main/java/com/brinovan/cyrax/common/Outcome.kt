/*
 * Sealed result that is either Okay or NotOkay; covariance lets Nothing fill the unused type.
 */
package com.brinovan.cyrax.common

sealed class Outcome<out S, out F>
