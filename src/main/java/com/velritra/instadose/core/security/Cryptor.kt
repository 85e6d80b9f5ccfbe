/*
 * Encrypts text to lowercase hex and decrypts hex back to text with a symmetric cipher. The key
 * and IV are supplied as hex strings and parsed on every call. Both directions go through
 * performCipherOperation, which builds the key and IV and runs the configured transformation. On
 * failure encrypt yields an empty string and decrypt yields null, so callers must check each
 * result differently.
 */
package com.velritra.instadose.core.security

import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Default [Cryptor] implementation of [IEncryptor] & [IDecryptor].
 *
 * @param keySpecAlgorithm The algorithm of the {@link javax.crypto.spec.SecretKeySpec}
 * class. By default "AES".
 * @param cipherTransformation The transformation of this [Cipher]. By default "AES/CBC/PKCS5Padding".
 * @param psk The psk value for key generation.
 * @param iv The initialization vector for the cipher.
 */
class Cryptor(
    private val keySpecAlgorithm: String = "AES",
    private val cipherTransformation: String = "AES/CBC/PKCS5Padding",
    private val psk:String = "",
    private val iv:String = ""
) : IEncryptor, IDecryptor {

    override fun encrypt(text: String): String {
        // Text goes in as its platform-default byte encoding, and decrypt rebuilds it with the
        // same default.
        val output = performCipherOperation(text.toByteArray(), psk, iv, Cipher.ENCRYPT_MODE) ?: return ""

        return byteToHexString(output)
    }

    override fun decrypt(text: String): String? {
        // The ciphertext must be hex as produced by encrypt; it is turned back into raw bytes
        // before the cipher runs.
        val output = performCipherOperation(hexToByteArray(text), psk, iv, Cipher.DECRYPT_MODE) ?: return null
        return String(output)
    }

    /**
     * Reads each pair of hex digits as one byte, high digit first, so "4f" becomes (4 shl 4) + 15
     * = 79. The array holds len / 2 bytes, so an odd-length input drops its last digit.
     */
    private fun hexToByteArray(input: String): ByteArray {
        val len = input.length
        val data = ByteArray(len / 2)
        var i = 0
        while (i < len) {
            try {
                data[i / 2] =
                    ((Character.digit(input[i], 16) shl 4) + Character.digit(
                        input[i + 1],
                        16
                    )).toByte()
            } catch (e: Throwable) {
                // A trailing unpaired digit ends the conversion
                break
            }
            i += 2
        }
        return data
    }

    private fun byteToHexString(buf: ByteArray): String {
        val strbuf = StringBuilder("")
        val len = buf.size

        for (i in 0 until len) {
            // Masking with 0xFF turns a signed byte such as -1 into 255. Values under 16 get a
            // leading zero, so every byte is exactly two characters: 10 becomes "0a".
            if (buf[i].toInt() and 0xFF < 16) {
                strbuf.append("0")
            }
            strbuf.append(java.lang.Long.toString((buf[i].toInt() and 0xFF).toLong(), 16))
        }

        return strbuf.toString()
    }

    private fun performCipherOperation(
        input: ByteArray,
        psk: String,
        iv: String,
        opMode: Int
    ): ByteArray? {
        // Key and IV are decoded from hex on each call; nothing is cached between operations.
        val key = hexToByteArray(psk)
        val ivData = hexToByteArray(iv)

        val cipherKey = SecretKeySpec(key, keySpecAlgorithm)
        val cipherIv = IvParameterSpec(ivData)

        try {
            // Only the listed checked exceptions are caught. Each one is printed and falls through
            // to the null return.
            val cipher = Cipher.getInstance(cipherTransformation)
            cipher.init(opMode, cipherKey, cipherIv)
            return cipher.doFinal(input)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: NoSuchPaddingException) {
            e.printStackTrace()
        } catch (e: InvalidKeyException) {
            e.printStackTrace()
        } catch (e: InvalidAlgorithmParameterException) {
            e.printStackTrace()
        } catch (e: IllegalBlockSizeException) {
            e.printStackTrace()
        } catch (e: BadPaddingException) {
            e.printStackTrace()
        }

        return null
    }
}
