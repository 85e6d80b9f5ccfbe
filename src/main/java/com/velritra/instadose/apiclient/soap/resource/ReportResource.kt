package com.velritra.instadose.apiclient.soap.resource

/**
 * This service lives at Reports.asmx, which is plural even though the namespace is singular.
 */
class ReportResource : Resource(
    namespace = "https://api.service.example/v2/Service/Report",
    serviceURL = "$apiAddress/Reports.asmx"
) {
    fun getUserSummary(): Route = createRoute("GetUserSummaryReport")
    fun getAdminSummary(): Route = createRoute("GetAdminSummaryReport")
    fun getReadingHistory(): Route = createRoute("GetReadingHistoryWithFilters")
    fun getUserDoseDetail(): Route = createRoute("GetUserDoseDetailReport")
    /**
     * Getter names and server route names differ here, so always search by the route string.
     */
    fun getActivityNotifications(): Route = createRoute("GetActivity")
    fun getReports(): Route = createRoute("GetReports")
    fun getRecentReads(): Route = createRoute("GetRecentReads")
    fun getHighDoseNoticeReads(): Route = createRoute("GetHDNReads")
    fun getOverdueDevices(): Route = createRoute("GetOverdueDevices")
    fun getAlaraDoseReport(): Route = createRoute("GetALARAReport")
    fun getAlaraWearers(): Route = createRoute("GetALARAWearers")
    fun getTempErrorReport(): Route = createRoute("GetTempErrorReport")
}
