/*
 * Bundles several throwables into one whose text lists each of them.
 */
package com.brinovan.cyrax.common

class ErrorList(private val errors: List<Throwable>) : Throwable() {
    override fun toString(): String = errors.map { it.toString() }.toString()
}
