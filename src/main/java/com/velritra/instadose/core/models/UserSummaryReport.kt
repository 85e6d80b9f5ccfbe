/*
 * Holds one user's dose summary as a mutable record: the latest device read and dose, dose totals
 * per period, monthly chart items, achievements, safety education, a welcome notification, and
 * flags for whether each section is shown.
 */
package com.velritra.instadose.core.models

import java.util.Date

/**
 * Every field has a default, so UserSummaryReport() yields an empty report with null dates and
 * zero doses.
 */
data class UserSummaryReport(
        var lastDeviceRead: String = "",
        var doseUnitOfMeasure: String = "",
        var createdDate: Date? = null,
        var lastDoseRead: Double = 0.0,
        var deviceSerialNumbers: List<String> = ArrayList(),
        var readDateLast: Date? = null,
        var readDateRecommended: Date? = null,
        var doseDateYear: Double = 0.0,
        var doseDateQuarter: Double = 0.0,
        var doseDateLifetime: Double = 0.0,
        var doseMonthToDate: Double = 0.0,
        var previousMonthDose: Double = 0.0,
        var doseUnitOfMessage: String = "",
        var welcomeNotification: Notification = Notification(),
        var monthlyDoseData: List<MonthlyDoseItem> = emptyList(),
        var achievementData: List<Achievement> = emptyList(),
        var safetyEducation: SafetyEducation = SafetyEducation(),
        var isAchievementShown: Boolean = false,
        var isSafetyEducationShown: Boolean = false,
        var isMonthlyDoseChartShown: Boolean = false,
        var isNotificationShown: Boolean = false,
        var insightInformation: String = ""
)
