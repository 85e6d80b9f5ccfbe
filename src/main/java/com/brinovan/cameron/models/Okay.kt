/*
 * The successful Outcome; Nothing as its failure type lets it stand for any Outcome<S, F>.
 */
package com.brinovan.cameron.models

data class Okay<S>(val value: S) : Outcome<S, Nothing>()
