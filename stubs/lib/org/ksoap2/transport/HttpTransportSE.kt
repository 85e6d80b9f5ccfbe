// Stand-in for ksoap2 (not served): posts a SOAP 1.1 envelope over HTTP (HttpURLConnection) and
// reads the answer into the envelope.
package org.ksoap2.transport

import org.ksoap2.SoapEnvelope
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

class HttpTransportSE(private val url: String, private val timeout: Int = 20000) {
    /** Keeps requestDump and responseDump when set. */
    var debug = false
    var requestDump: String? = null
    var responseDump: String? = null

    /** The timeout (ms) bounds the connect and each read; a SOAP Fault or HTTP error throws. */
    fun call(soapAction: String?, envelope: SoapEnvelope) {
        val request = envelope.write().toByteArray(Charsets.UTF_8)
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = timeout
            connection.readTimeout = timeout
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8")
            connection.setRequestProperty("SOAPAction", "\"${soapAction ?: ""}\"")
            connection.outputStream.use { it.write(request) }
            val status = connection.responseCode
            val answer = (if (status >= 400) connection.errorStream else connection.inputStream)
                ?.use { it.readBytes() } ?: ByteArray(0)
            if (debug) {
                requestDump = String(request, Charsets.UTF_8)
                responseDump = String(answer, Charsets.UTF_8)
            }
            // A .NET service answers a fault with 500 and a Fault body, which parse throws.
            if (status != HttpURLConnection.HTTP_OK && status != HttpURLConnection.HTTP_INTERNAL_ERROR)
                // This throws a plain IOException, unlike ksoap2, which throws its
                // HttpResponseException, an IOException that carries the status code and the
                // response headers.
                throw IOException("HTTP request failed, HTTP status: $status")
            envelope.parse(answer.inputStream())
        } finally {
            connection.disconnect()
        }
    }
}
