/*
 * The failing Outcome; Nothing as its success type lets it stand for any Outcome<S, F>.
 */
package com.brinovan.cameron.models

data class NotOkay<F>(val reason: F) : Outcome<Nothing, F>()
