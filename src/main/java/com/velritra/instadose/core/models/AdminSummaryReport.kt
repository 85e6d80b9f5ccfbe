/*
 * Holds one summary report for an admin view as a mutable data class whose fields all have
 * defaults, so it can be built empty and filled in step by step.
 */
package com.velritra.instadose.core.models

import java.util.Date

/**
 * Because every property has a default, AdminSummaryReport() needs no arguments. Data-class equals
 * and copy cover all these fields, including the lists. The two nullable dates stay null until
 * set.
 */
data class AdminSummaryReport(
    var doseUnitsOfMeasure: String = "",
    var createdDate: Date? = null,
    var assignedDeviceCount: Int = 0,
    var assignedWearerCount: Int = 0,
    var availableDeviceCount: Int = 0,
    var uninitializedDeviceCount: Int = 0,
    var averageDosePerWearer: Double = 0.0,
    var badgesPastDue: Int = 0,
    var badgesRead: Int = 0,
    var welcomeNotification: Notification = Notification(),
    var monthlyDoseData: List<MonthlyDoseItem> = emptyList(),
    var wearerMonthlyDoseData: List<WearerMonthlyDoseItem> = emptyList(),
    var calendarInfo: CalendarInfo = CalendarInfo(),
    var alaraLevelData: List<AlaraLevel> = emptyList(),
    var isAlaraLevelShown: Boolean = false,
    var isNotificationShown: Boolean =false,
    var isMonthlyDoseChartShown : Boolean = false,
    var insightInformation : String = "",
    var wearerMonthlyDoseReportEndDate : Date? = null,
    var wearerMonthlyDoseReportBeginDate : Date? = null,
    var locationName: String = "",
    var locationId: String = "",

)
