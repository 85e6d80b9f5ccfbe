/*
 * Binds the Account SOAP namespace and endpoint, and exposes its Details route.
 */
package com.velritra.instadose.apiclient.soap.resource

class AccountResource : Resource(
    namespace = "https://api.service.example/v2/Service/Account",
    serviceURL = "$apiAddress/Account.asmx"
) {
    val details: Route get() = createRoute("Details")
}
