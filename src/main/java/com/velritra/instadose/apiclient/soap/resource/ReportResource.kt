/*
 * Describes the report SOAP service: its namespace, its Reports.asmx endpoint under apiAddress,
 * and one route per report operation. The report query classes read these routes.
 */
package com.velritra.instadose.apiclient.soap.resource

class ReportResource : Resource(
    namespace = "https://api.service.example/v2/Service/Report",
    serviceURL = "$apiAddress/Reports.asmx"
) {
    /**
     * Each getter creates a new Route on every read; for example, userSummary gives the URL
     * "<namespace>/GetUserSummaryReport" with the name "GetUserSummaryReport".
     */
    val userSummary: Route get() = createRoute("GetUserSummaryReport")
    val adminSummary: Route get() = createRoute("GetAdminSummaryReport")
    val readingHistory: Route get() = createRoute("GetReadingHistoryWithFilters")
    val userDoseDetail: Route get() = createRoute("GetUserDoseDetailReport")
    val activityNotifications: Route get() = createRoute("GetActivity")
    val reports: Route get() = createRoute("GetReports")
    val recentReads: Route get() = createRoute("GetRecentReads")
    val highDoseNoticeReads: Route get() = createRoute("GetHDNReads")
    val overdueDevices: Route get() = createRoute("GetOverdueDevices")
    val alaraDoseReport: Route get() = createRoute("GetALARAReport")
    val alaraWearers: Route get() = createRoute("GetALARAWearers")
    val tempErrorReport: Route get() = createRoute("GetTempErrorReport")
}
