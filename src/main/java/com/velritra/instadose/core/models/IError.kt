/*
 * Describes an error by a numeric code and a message.
 */
package com.velritra.instadose.core.models

interface IError {
    val code: Int
    val message: String
}
