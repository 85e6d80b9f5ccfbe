package com.brinovan.cameron.models

/**
 * The result of a cameron step: Okay with a value or NotOkay with a reason.
 */
sealed class Outcome<out S, out F>
