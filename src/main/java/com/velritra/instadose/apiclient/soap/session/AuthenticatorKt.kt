/*
 * Top-level helper, exposed to Java as AuthenticatorKt, that gives the current session the same
 * Cryptor, built from cryptoPsk and cryptoIv, that authenticate attaches.
 */
@file:JvmName("AuthenticatorKt")

package com.velritra.instadose.apiclient.soap.session

import com.velritra.instadose.apiclient.soap.resource.cryptoIv
import com.velritra.instadose.apiclient.soap.resource.cryptoPsk
import com.velritra.instadose.core.models.currentSession
import com.velritra.instadose.core.security.Cryptor

fun setCurrentSessionDecryptor() {
    currentSession.setDecryptor(Cryptor(psk = cryptoPsk, iv = cryptoIv))
}
