/*
 * Describes the Devices SOAP service: its namespace, its endpoint under apiAddress, and five
 * operation routes. Each route is a getter that builds a new Route on every access.
 */
package com.velritra.instadose.apiclient.soap.resource

class DevicesResource : Resource(
    namespace = "https://api.service.example/v2/Service/Devices",
    serviceURL = "$apiAddress/Devices.asmx"
) {

    val details: Route get() = createRoute("Details")

    val listWithFilters: Route get() = createRoute("ListWithFilters")

    val setID2ReadPackage: Route get() = createRoute("SetID2ReadPackage")

    val getID2ConfigPackage: Route get() = createRoute("GetID2ConfigPackage")

    val reportNonComm: Route get() = createRoute("ReportNonComm")
}
