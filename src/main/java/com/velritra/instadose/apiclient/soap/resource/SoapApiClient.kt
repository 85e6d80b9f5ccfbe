/*
 * Copies the app id, API address, crypto IV and pre-shared key from Android string resources into
 * shared top-level values, and returns false without changing anything when context is null.
 * Resources read apiAddress when they are constructed, so this must run first.
 */
package com.velritra.instadose.apiclient.soap.resource

import android.content.Context

import com.velritra.instadose.apiclient.LogLevel
import com.velritra.instadose.apiclient.R
import com.velritra.instadose.apiclient.logger

class SoapApiClient {
    companion object {
        fun initializeWith(context: Context?): Boolean {
            if(context == null) return false

            apiAppId = context.getString(R.string.api_app_id)
            apiAddress = context.getString(R.string.api_address)
            cryptoIv = context.getString(R.string.crypto_iv)
            cryptoPsk = context.getString(R.string.crypto_psk)

            logger?.writeConsole(LogLevel.INFO, "apiAddress = ${apiAddress}")

            return true
        }
    }
}
