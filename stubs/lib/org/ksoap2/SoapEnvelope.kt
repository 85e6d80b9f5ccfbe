// Stand-in for ksoap2 (not served): the SOAP 1.1 envelope base, with the members the API client
// calls; SoapSerializationEnvelope writes and reads the XML.
package org.ksoap2

import java.io.InputStream

abstract class SoapEnvelope(val version: Int) {
    companion object {
        const val VER11 = 110
        const val ENV = "http://schemas.xmlsoap.org/soap/envelope/"
    }

    /** The request as SOAP XML. */
    abstract fun write(): String

    /** Reads an answer; a SOAP Fault is thrown as an IOException. */
    abstract fun parse(input: InputStream)
}
