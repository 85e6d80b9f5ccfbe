/*
 * Holds a SOAP namespace and endpoint, and derives each operation's route by joining the namespace
 * and the operation name with a slash.
 */
package com.velritra.instadose.apiclient.soap.resource

open class Resource(
    val namespace: String = "",
    val serviceURL: String = ""
) {
    fun createRoute(name: String = ""): Route {
        val url = "$namespace/$name"
        return Route(url, name)
    }
}
