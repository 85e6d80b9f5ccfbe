/*
 * A basic IError holding a numeric code and a message, both with defaults.
 */
package com.velritra.instadose.core.models

data class Error(
    override val code: Int = 0,
    override val message: String = ""
) : IError
