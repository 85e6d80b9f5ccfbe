/*
 * Base type whose subclasses turn one item into a SoapObject named by name and namespace.
 */
package com.velritra.instadose.apiclient.soap.serialization

import org.ksoap2.serialization.SoapObject

abstract class SoapObjectSerializer<T>(
        protected val name: String = "",
        protected val namespace: String = ""
) {
    abstract fun serialize(item: T): SoapObject
}
