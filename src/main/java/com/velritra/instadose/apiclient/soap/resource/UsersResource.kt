package com.velritra.instadose.apiclient.soap.resource

/**
 * Operations of the Users service; apiAddress must already be initialized when an instance is
 * created.
 */
class UsersResource: Resource(
    namespace = "https://api.vendor.example/v2/Service/Users",
    serviceURL = "${apiAddress}/Users.asmx"
) {

    /**
     * Retrieves a users list
     */
    val list: Route
        get() = createRoute("List")

    /**
     * Retrieves the details of a single user
     */
    val details: Route
        get() = createRoute("Details")

    /**
     * Retrieves the details of the current active user
     */
    val currenUser: Route
        get() = createRoute("CurrentUser")

    /**
     * Retrieves the access list information of a user
     */
    val accessList: Route
        get() = createRoute("GetAccessList")

}
