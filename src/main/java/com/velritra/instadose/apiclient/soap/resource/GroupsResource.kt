/*
 * Binds the Groups SOAP namespace and endpoint with a single List route.
 */
package com.velritra.instadose.apiclient.soap.resource

class GroupsResource : Resource(
    namespace = "https://api.service.example/v2/Service/Groups",
    serviceURL = "$apiAddress/Groups.asmx"
) {
    val list: Route get() = createRoute("List")
}
