/*
 * One operation: takes plain text and returns its encrypted form as a string.
 */
package com.velritra.instadose.core.security

interface IEncryptor {
    fun encrypt(text: String): String
}
