/*
 * One-method contract for turning encrypted text back into plain text.
 */
package com.velritra.instadose.core.security

/**
 * Gives null when the text cannot be decrypted.
 */
interface IDecryptor {
    fun decrypt(text: String): String?
}
