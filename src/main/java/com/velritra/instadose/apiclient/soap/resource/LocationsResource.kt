/*
 * Binds the Locations SOAP namespace and endpoint, offering only a List route.
 */
package com.velritra.instadose.apiclient.soap.resource

class LocationsResource : Resource(
    namespace = "https://api.service.example/v2/Service/Locations",
    serviceURL = "$apiAddress/Locations.asmx"
) {
    val list: Route get() = createRoute("List")
}
