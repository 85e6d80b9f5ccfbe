package com.velritra.instadose.apiclient.soap.resource

/**
 * Operations of the Session service; every getter builds a new Route on each access.
 */
class SessionResource: Resource(
    namespace = "https://api.vendor.example/v2/Service/Session",
    serviceURL = "$apiAddress/Session.asmx") {

    /**
     * Obtains active status
     */
    val isActive: Route
        get() = createRoute("IsActive")

    /**
     * Authenticates with the API
     */
    val authentication: Route
        get() = createRoute("Authentication")

    /**
     * Deauthenticate with the API
     */
    val deauthenticate: Route
        get() = createRoute("Deauthenticate")

    /**
     * Used by a user to update his password
     */
    @Deprecated(message = "Add by unsuccessfully method to soap wsdl.")
    val updatePassword: Route
        get() = createRoute("UpdatePassword")

    /**
     * Used by a user to update his username
     */
    @Deprecated(message = "It does not work")
    val updateUsername: Route
        get() = createRoute("UpdateUsername")

    /**
     * Used by a user to update his email
     */
    @Deprecated(message = "It does not work")
    val updateEmail: Route
        get() = createRoute("UpdateEmail")

    /**
     * Returns the details of the most recent update, if available, Included an UpdateAvailable boolean
     */
    @Deprecated(message = "")
    val doesUpdateExist: Route
        get() = createRoute("DoesUpdateExist")
}
