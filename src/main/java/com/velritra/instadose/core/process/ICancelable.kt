/*
 * Contract for work that can be asked to stop, reporting a Boolean outcome.
 */
package com.velritra.instadose.core.process

interface ICancelable {
    fun cancel(): Boolean
}
