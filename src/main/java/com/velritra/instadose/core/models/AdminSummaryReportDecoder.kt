/*
 * Builds an AdminSummaryReport from a loosely typed property map, reading each field by key with
 * lenient fallbacks: numbers that are missing or unparsable become 0, strings become empty and
 * booleans false. Dates go through a formatter, which gets an empty string when a key is absent.
 * Most nested sections (notification, calendar, the dose lists and ALARA levels) are written only
 * when their sub-map or list is present, so otherwise the report keeps its own defaults. All the
 * work happens in one decode call, and the only state kept between calls is the injected
 * formatter.
 */
package com.velritra.instadose.core.models

import kotlin.math.roundToInt

class AdminSummaryReportDecoder(
    private val dateFormatter: IDateFormatter = DateFormatter(),
) : Decoding<AdminSummaryReport> {
    override fun decode(properties: Map<String, Any?>): AdminSummaryReport {
        val report = AdminSummaryReport()

        report.doseUnitsOfMeasure = properties["DoseUnitOfMeasure"]?.toString() ?: ""
        report.createdDate = dateFormatter.toDate(properties["CreatedDate"]?.toString() ?: "")

        // Counts are parsed as Double and then rounded, so "3" or "2.6" both give 3, and a missing
        // or non-numeric value gives 0.
        report.assignedDeviceCount = (properties["AssignedDevices"]?.toString()?.toDoubleOrNull() ?: 0.0).roundToInt()
        report.assignedWearerCount = (properties["AssignedWearers"]?.toString()?.toDoubleOrNull() ?: 0.0).roundToInt()
        report.availableDeviceCount = (properties["AvailableDevices"]?.toString()?.toDoubleOrNull() ?: 0.0).roundToInt()
        report.uninitializedDeviceCount =
            (properties["UninitializedDevices"]?.toString()?.toDoubleOrNull() ?: 0.0).roundToInt()
        // Unlike the counts, the average is kept as a Double without rounding.
        report.averageDosePerWearer =
            properties["AverageDosePerWearer"]?.toString()?.toDoubleOrNull() ?: 0.0
        report.badgesPastDue = (properties["BadgesPastDue"]?.toString()?.toDoubleOrNull() ?: 0.0).roundToInt()
        report.badgesRead = (properties["BadgesRead"]?.toString()?.toDoubleOrNull() ?: 0.0).roundToInt()

        // The safe cast means a missing section, or one that is not a map, is skipped. The
        // existing welcomeNotification object then keeps its default values.
        val notification = properties["Notification"] as? Map<*, *>
        if (notification != null) {
            report.welcomeNotification.createdBy = notification["CreatedBy"]?.toString() ?: ""
            val formatter = DateFormatter()
            report.welcomeNotification.createdDate =
                formatter.toDate(notification["CreatedDate"]?.toString() ?: "")
            report.welcomeNotification.noticeMessage = notification["Notice"]?.toString() ?: ""
            // String.toBoolean is true only for "true", ignoring case, so a value such as "1" or
            // "yes" gives false.
            report.welcomeNotification.isHighlyImportant =
                notification["HighImportance"]?.toString()?.toBoolean() ?: false
            report.welcomeNotification.noticeType = notification["NoticeType"]?.toString() ?: ""
            report.welcomeNotification.popupMessage = notification["PopupMessage"]?.toString() ?: ""
        }

        val calendar = properties["CalendarInfo"] as? Map<*, *>
        if (calendar != null) {
            report.calendarInfo.frequency = calendar["Frequency"]?.toString() ?: ""
            val formatter = DateFormatter()
            report.calendarInfo.nextRead =
                formatter.toDate(calendar["NextCalendarRead"]?.toString() ?: "")
            report.calendarInfo.lastRead =
                formatter.toDate(calendar["LastCalendarRead"]?.toString() ?: "")
        }

        // The service sends either a list of entries or a single entry object
        val wearerMonthlyDose = properties["WearerMonthlyDose"] as? Map<*, *>
        // The entries sit one level down, under the same key inside the section map:
        // properties["WearerMonthlyDose"]["WearerMonthlyDose"].
        val wearerMonthlyDoseList = wearerMonthlyDose?.get("WearerMonthlyDose") as? List<*>
        // When the inner value is neither a list nor a map, or the section is absent,
        // wearerMonthlyDoseData is left untouched.
        if (wearerMonthlyDoseList == null) {
            val singleItem = wearerMonthlyDose?.get("WearerMonthlyDose") as? Map<*, *>
            if (singleItem != null) {
                report.wearerMonthlyDoseData =
                    listOf(
                        WearerMonthlyDoseItem(
                            (singleItem["WearerCount"]?.toString()?.toDoubleOrNull() ?: 0.0).roundToInt(),
                            (singleItem["Threshold"]?.toString()?.toDoubleOrNull() ?: 0.0).roundToInt(),
                            singleItem["ThresholdDesc"]?.toString() ?: "",
                        ),
                    )
            }
        } else {
            report.wearerMonthlyDoseData =
                wearerMonthlyDoseList.map { item ->
                    val map = item as Map<*, *>
                    WearerMonthlyDoseItem(
                        (map["WearerCount"]?.toString()?.toDoubleOrNull() ?: 0.0).roundToInt(),
                        (map["Threshold"]?.toString()?.toDoubleOrNull() ?: 0.0).roundToInt(),
                        map["ThresholdDesc"]?.toString() ?: "",
                    )
                }
        }

        val monthlyDoseSummary = properties["MonthlyDoseSummary"] as? Map<*, *>
        val monthlyDoseList = monthlyDoseSummary?.get("MonthlyDose") as? List<*>
        if (monthlyDoseList == null) {
            val singleDose = monthlyDoseSummary?.get("MonthlyDose") as? Map<*, *>
            if (singleDose != null) {
                val monthlyDoseItems =
                    listOf(
                        MonthlyDoseItem(
                            singleDose["Month"]?.toString() ?: "",
                            singleDose["Year"]?.toString() ?: "",
                            singleDose["DeepDose"]?.toString() ?: "",
                        ),
                    )
                // The filter keeps only entries whose deepDose passes isNumeric. A single
                // non-numeric entry therefore still replaces monthlyDoseData, but with an empty
                // list.
                report.monthlyDoseData =
                    monthlyDoseItems.filter { item ->
                        isNumeric(item.deepDose)
                    }
            }
        } else {
            val monthlyDoseItems =
                monthlyDoseList.map { item ->
                    val map = item as Map<*, *>
                    MonthlyDoseItem(
                        map["Month"]?.toString() ?: "",
                        map["Year"]?.toString() ?: "",
                        map["DeepDose"]?.toString() ?: "",
                    )
                }
            // The same isNumeric filter applies to the list form, so an entry whose deepDose is ""
            // or text is dropped while the others keep their order.
            report.monthlyDoseData =
                monthlyDoseItems.filter { item ->
                    isNumeric(item.deepDose)
                }
        }

        val alaraLevels = properties["ALARALevels"] as? Map<*, *>
        val alaraLevelList =
            alaraLevels?.get("ALARALevel").let { it as? List<*> ?: (it as? Map<*, *>)?.let { map -> listOf(map) } }
        // As with the dose sections, a single ALARA level sent as a map is treated as a
        // one-element list.
        if (alaraLevelList != null) {
            report.alaraLevelData =
                alaraLevelList.map { item ->
                    val map = item as Map<*, *>
                    // Lowercasing lets "Red" or "GREEN" match. Any other colour, including an
                    // empty or missing one, is classified as YELLOW.
                    val indicatorColor = map["IndicatorColor"]?.toString()?.lowercase() ?: ""
                    val classification =
                        when (indicatorColor) {
                            "red" -> AlaraLevelClassification.RED
                            "green" -> AlaraLevelClassification.GREEN
                            else -> AlaraLevelClassification.YELLOW
                        }
                    AlaraLevel(
                        classification = classification,
                        name = map["IndicatorDesc"]?.toString() ?: "",
                        numberOfWearers = (map["WearerCount"]?.toString()?.toDoubleOrNull() ?: 0.0).roundToInt(),
                    )
                }
        }

        // These visibility flags follow the same toBoolean rule, so an absent key hides the
        // section.
        report.isAlaraLevelShown = properties["ShowALARALevels"]?.toString()?.toBoolean() ?: false
        report.isNotificationShown = properties["ShowNotification"]?.toString()?.toBoolean() ?: false
        report.isMonthlyDoseChartShown =
            properties["ShowMonthlyDoseChart"]?.toString()?.toBoolean() ?: false

        val wearerMonthlyReport = properties["WearerMonthlyDoseReport"] as? Map<*, *>
        // Both dates are assigned even when the WearerMonthlyDoseReport section is missing, in
        // which case the formatter receives an empty string.
        report.wearerMonthlyDoseReportEndDate =
            dateFormatter.toDate(wearerMonthlyReport?.get("EndDate")?.toString() ?: "")
        report.wearerMonthlyDoseReportBeginDate =
            dateFormatter.toDate(wearerMonthlyReport?.get("BeginDate")?.toString() ?: "")

        report.locationName = properties["LocationName"]?.toString() ?: ""
        // The location ID is kept as a string, whatever type the map held.
        report.locationId = properties["LocationID"]?.toString() ?: ""

        return report
    }
}
