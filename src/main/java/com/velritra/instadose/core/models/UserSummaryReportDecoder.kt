/*
 * Builds a UserSummaryReport from a decoded property map, reading the flat fields first, then the
 * optional Notification, MonthlyDoseSummary, Achievements and SafetyEducation sub-maps, then the
 * Show flags. A missing key falls back to an empty string, zero or false, and date strings go
 * through an IDateFormatter that can be injected through the constructor. A sub-section missing
 * from the map leaves that part of the report at its defaults.
 */
package com.velritra.instadose.core.models

class UserSummaryReportDecoder(
    private val dateFormatter: IDateFormatter = DateFormatter()
) : Decoding<UserSummaryReport> {
    /**
     * Starts from a fresh report on every call, so one decoder instance can decode many maps in a
     * row.
     */
    override fun decode(properties : Map<String, Any?>) : UserSummaryReport {
        var report = UserSummaryReport()

        report.lastDeviceRead = properties.valueAs("LastDeviceRead") ?: ""
        report.doseUnitOfMeasure = properties.valueAs("DoseUnitOfMeasure") ?: ""
        report.createdDate = dateFormatter.toDate(properties.valueAs("CreatedDate") ?: "")
        report.lastDoseRead = properties.valueAs("LastDoseRead") ?: 0.0
        report.deviceSerialNumbers = arrayListOf()
        report.readDateLast = dateFormatter.toDate((properties.valueAs("LastReadDate") ?: ""))
        report.readDateRecommended = dateFormatter.toDate(properties.valueAs("RecommendedReadDate") ?: "")
        report.doseDateYear = properties.valueAs("DoseYearToDate") ?: 0.0
        report.doseDateQuarter = properties.valueAs("DoseQuarterToDate") ?: 0.0
        report.doseDateLifetime = properties.valueAs("DoseLifetimeToDate") ?: 0.0
        report.doseMonthToDate = properties.valueAs("DoseMonthToDate") ?: 0.0
        report.previousMonthDose = properties.valueAs("PreviousMonthDose") ?: 0.0
        report.doseUnitOfMessage = properties.valueAs("DoseUnitOfMessage")?: ""

        // The safe cast yields null when Notification is absent or not a map, and
        // welcomeNotification then keeps its defaults.
        var notificationData = properties["Notification"] as? Map<String, Any?>
        if (notificationData != null) {
            report.welcomeNotification.createdBy = notificationData.valueAs("CreatedBy") ?: ""
            report.welcomeNotification.createdDate = DateFormatter().toDate(notificationData.valueAs("CreatedDate") ?: "")
            report.welcomeNotification.noticeMessage = notificationData.valueAs("Notice") ?: ""
            report.welcomeNotification.isHighlyImportant = notificationData.valueAs("HighImportance") ?: false
            report.welcomeNotification.noticeType = notificationData.valueAs("NoticeType") ?: ""
            report.welcomeNotification.popupMessage = notificationData.valueAs("PopupMessage") ?: ""
        }

        var monthlyData = properties["MonthlyDoseSummary"] as? Map<String, Any?>

        // MonthlyDose may arrive as a list or as a single map, and both shapes end up as a list
        // here.
        var list : List<Any?>? = monthlyData?.get("MonthlyDose") as? List<*>
        if (list == null) {
            // a single entry arrives as a map instead of a list
            list = (monthlyData?.get("MonthlyDose") as? Map<String, Any?>)?.let { listOf(it) }
        }
        if (list != null) {
            // The hard cast throws ClassCastException if any list element is not a map. An entry
            // with no DeepDose becomes "", and every item is kept only if isNumeric accepts its
            // deepDose.
            val list2 = list.map {
                it as Map<String, Any?>
            }.map { monthly ->
                MonthlyDoseItem(monthly.valueAs("Month") ?: "", monthly.valueAs("Year") ?: "", monthly.valueAs("DeepDose") ?: "")
            }.filter{
                it -> isNumeric(it.deepDose)
            }
            // monthlyDoseData is replaced only when MonthlyDose was found in either shape.
            report.monthlyDoseData = list2
        }

        var achievements = properties["Achievements"] as? Map<String, Any?>

        // Like MonthlyDose, a single Achievement sent as a map is wrapped into a list.
        var achievementList = achievements?.get("Achievement") as? List<*>
        if (achievementList == null) {
            achievementList = (achievements?.get("Achievement") as? Map<String, Any?>)?.let { listOf(it) }
        }
        if (achievementList != null) {
            var mappedList = achievementList.map {
                it as Map<String, Any?>
            }.map { achievement ->
                val prog = achievement.valueAs("ProgressPercentage") ?: 0
                Achievement(achievement.valueAs("Title") ?: "", prog, prog >= 100)
            }
            report.achievementData = mappedList
        }

        // Both dates and both counters are set only when SafetyEducation is a map.
        var safetyData = properties["SafetyEducation"] as? Map<String, Any?>
        if(safetyData != null){
            report.safetyEducation.nextEducation = dateFormatter.toDate(safetyData.valueAs("NextEducation") ?: "")
            report.safetyEducation.lastEducation = dateFormatter.toDate(safetyData.valueAs("LastEducation") ?: "")
            report.safetyEducation.daysRemaining = safetyData.valueAs("DaysRemaining") ?: 0
            report.safetyEducation.percentComplete = safetyData.valueAs("PercentComplete") ?: 0
        }

        // These flags come from the top-level map, so a flag can be true even when its section was
        // absent.
        report.isAchievementShown = properties.valueAs("ShowAchievements") ?: false
        report.isSafetyEducationShown = properties.valueAs("ShowSafetyEducation") ?: false
        report.isNotificationShown = properties.valueAs("ShowNotification") ?: false
        report.isMonthlyDoseChartShown = properties.valueAs("ShowMonthlyDoseChart") ?: false

        return report
    }

}
