package com.velritra.instadose.apiclient.soap.resource

/**
 * serviceURL is built from apiAddress when the object is created, so apiAddress must be set first.
 */
class DevicesResource : Resource(
    namespace = "https://api.service.example/v2/Service/Devices",
    serviceURL = "$apiAddress/Devices.asmx"
) {

    fun getDetails(): Route = createRoute("Details")

    fun getListWithFilters(): Route = createRoute("ListWithFilters")

    fun getSetID2ReadPackage(): Route = createRoute("SetID2ReadPackage")

    /**
     * The route name keeps its own "Get" prefix, hence the doubled word in this getter's name.
     */
    fun getGetID2ConfigPackage(): Route = createRoute("GetID2ConfigPackage")

    fun getReportNonComm() : Route = createRoute("ReportNonComm")
}
