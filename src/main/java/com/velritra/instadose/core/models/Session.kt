/*
 * Holds a session's encrypted token and account state; decryptedToken decrypts on every read
 * through the decryptor attached with setDecryptor, and gives an empty string when no decryptor is
 * set or decryption returns null or empty.
 */
package com.velritra.instadose.core.models

import com.velritra.instadose.core.security.IDecryptor
import java.util.Date

data class Session(
    val encryptedToken: String = "",
    var expirationDate: Date? = null,
    var isLegacy: Boolean = false,
    var account: String = "",

    ) {
    private var decryptor: IDecryptor? = null
    val decryptedToken: String
        get() {
            val result = decryptor?.decrypt(encryptedToken);
            return if (!result.isNullOrEmpty()) result else "";
        }
    var requiredAction: RequiredAction = RequiredAction.NONE
    var reasonOfRequiredAction: String = ""
    val isValid: Boolean
        get() {
            // An empty token, or the text "null" in any letter case, counts as invalid.
            return !(encryptedToken.isEmpty() || encryptedToken.equals("null", true))
        }
    fun setDecryptor(cryptor: IDecryptor) {
        this.decryptor = cryptor
    }

    }
