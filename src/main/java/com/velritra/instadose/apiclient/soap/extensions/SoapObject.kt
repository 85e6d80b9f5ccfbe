/*
 * Adds a string SOAP property only when the value is neither empty nor "null" in any letter case.
 */
package com.velritra.instadose.apiclient.soap.extensions

import org.ksoap2.serialization.SoapObject

fun SoapObject.addStringProperty(name: String, value: String): Boolean {
    if (value.isEmpty() || value.equals("null", true)) return false
    addProperty(name, value)
    return true
}
