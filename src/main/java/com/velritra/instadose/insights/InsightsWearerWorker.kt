/*
 * Builds the wearer dashboard model from a user summary report. The suspend entry point fetches
 * the report and, on success, passes it to the overload that assembles every tile; a fetch error
 * is passed on unchanged. Each tile builder reads only the report plus the clock or a given date,
 * and they share no state, so they can be called in any order. Dose strings that do not parse as
 * numbers show as 0.
 */
package com.velritra.instadose.insights

import com.velritra.instadose.apiclient.soap.report.UserSummaryReportQuery
import com.velritra.instadose.core.models.DateFormatter
import com.velritra.instadose.core.models.Err
import com.velritra.instadose.core.models.Okay
import com.velritra.instadose.core.models.PreviousMonth
import com.velritra.instadose.core.models.Result
import com.velritra.instadose.core.models.TimeScheduleComponentDisplayFormatter
import com.velritra.instadose.core.models.UserSummaryReport
import com.velritra.instadose.core.models.getCurrentMonthInShortFormatUsing
import com.velritra.instadose.core.models.getCurrentYearUsing
import com.velritra.instadose.core.models.getPreviousMonthUsing
import com.velritra.instadose.ui.CircleGraphTileItem
import com.velritra.instadose.ui.CubicLineChartTileData
import com.velritra.instadose.ui.CubicLineChartTileItem
import com.velritra.instadose.ui.DoseInformationTileGridItem
import com.velritra.instadose.ui.DoseInformationTileItem
import com.velritra.instadose.ui.TimerScheduleTileItem
import com.velritra.instadose.ui.WelcomePanelTileItem
import com.velritra.instadose.ui.formatChartDataValue

import java.util.Calendar
import java.util.Date

/**
 * The Err branch builds a new Err around the same error because the success type changes from the
 * report to the display item.
 */
suspend fun getWearerDisplayItem(): Result<WearerDisplayItem> {
    val reportResult = UserSummaryReportQuery().getUserSummaryReport()
    return when (reportResult) {
        is Err -> Err(reportResult.error)
        is Okay -> Okay(getWearerDisplayItem(reportResult.data))
    }
}

/**
 * Visibility flags, achievement data and insight information are copied from the report as they
 * are; every other tile comes from the builders below.
 */
fun getWearerDisplayItem(report: UserSummaryReport) = WearerDisplayItem(
    currentDoseValueItem = getCircleGraphTileItemWith(report),
    welcomePanelTileItem = getWelcomePanelTileItemWith(report),
    achievementItems = report.achievementData,
    accountLocationDosePerMonthItem = getCubicLineChartTileItemWith(report),
    safetyEducationItem = getSafetyEducationItemWith(report),
    lastBadgeReadItem = getLastBadgeReadItemWith(report),
    isAchievementShown = report.isAchievementShown,
    isSafetyEducationShown = report.isSafetyEducationShown,
    isNotificationShown = report.isNotificationShown,
    isMonthlyDoseChartShown = report.isMonthlyDoseChartShown,
    insightInformation = report.insightInformation
)

fun getCircleGraphTileItemWith(
    userSummaryReport: UserSummaryReport
): CircleGraphTileItem {
    // One Calendar instance feeds all three lookups, so the current year, current month and
    // previous month are read from the same moment.
    val calendar = Calendar.getInstance()
    val currentYear = getCurrentYearUsing(calendar)
    val currentMonth = getCurrentMonthInShortFormatUsing(calendar)
    val previousMonth: PreviousMonth = getPreviousMonthUsing(calendar)

    // Matches the year as a string and the short month name without regard to case; if there are
    // duplicates, the first entry wins.
    val currentMonthItem = userSummaryReport.monthlyDoseData.firstOrNull { monthlyDose ->
        monthlyDose.year == currentYear.toString() &&
            currentMonth.lowercase() == monthlyDose.month.lowercase()
    }

    // Searches from the end, so if the previous month appears more than once, the last entry wins.
    // The previous month's year comes from PreviousMonth, not from currentYear.
    val previousMonthItem = userSummaryReport.monthlyDoseData.asReversed().firstOrNull { monthlyDose ->
        monthlyDose.year == previousMonth.year.toString() &&
            previousMonth.shortFormat.lowercase() == monthlyDose.month.lowercase()
    }

    // A missing entry and an unparseable deepDose both give 0F. The no-history flags are set only
    // when the entry is missing, so a month that is present but unparseable still counts as having
    // history.
    return CircleGraphTileItem(
        timeVariantText = "month",
        timeVariantCurrentDoseValue = currentMonthItem?.deepDose?.toFloatOrNull() ?: 0F,
        timeVariantPreviousDoseValue = previousMonthItem?.deepDose?.toFloatOrNull() ?: 0F,
        doseUnitOfMeasure = userSummaryReport.doseUnitOfMeasure,
        previousMonthHasNoDoseHistory = previousMonthItem == null,
        currentMonthHasNoDoseHistory = currentMonthItem == null
    )
}

fun getWelcomePanelTileItemWith(
    userSummaryReport: UserSummaryReport
) = WelcomePanelTileItem(
    message = userSummaryReport.welcomeNotification.noticeMessage,
    actionButtonLabel = "read it",
    highlyImportant = userSummaryReport.welcomeNotification.isHighlyImportant,
    noticeType = userSummaryReport.welcomeNotification.noticeType,
    popupMessage = userSummaryReport.welcomeNotification.popupMessage,
)

fun getCubicLineChartTileItemWith(
    userSummaryReport: UserSummaryReport
): CubicLineChartTileItem {
    // Wraps the unit in brackets, so "mrem" becomes "[mrem]".
    val unitOfMeasure = "[${userSummaryReport.doseUnitOfMeasure}]"
    // Adds one chart point for each monthly entry, in the report's order, with no filtering by
    // year.
    val lineChartTileDataItems: List<CubicLineChartTileData> = userSummaryReport.monthlyDoseData.map { monthlyDoseItem ->
        CubicLineChartTileData(
            label = monthlyDoseItem.month,
            value = monthlyDoseItem.deepDose.toFloatOrNull() ?: 0F
        )
    }
    return CubicLineChartTileItem(
        "My Average Dose / Month",
        unitOfMeasure,
        lineChartTileDataItems
    )
}

/**
 * currentDate defaults to now; passing a fixed date makes the deadline check and the time texts
 * repeatable.
 */
fun getSafetyEducationItemWith(
    userSummaryReport: UserSummaryReport,
    currentDate: Date = Date()
): TimerScheduleTileItem {
    // The deadline is passed only when the due time is strictly earlier than currentDate. A due
    // time equal to currentDate gives 0, which counts as not passed.
    val safetyEducationDueDate = userSummaryReport.safetyEducation.nextEducation
    // A missing due date counts as already passed
    val isDeadlinePassed =
        (safetyEducationDueDate?.time ?: 0L) - currentDate.time < 0
    // Receives the same currentDate, so the "ago" and "remaining" texts are measured from the same
    // moment as isDeadlinePassed.
    val timeScheduleComponentDisplayFormatter =
        TimeScheduleComponentDisplayFormatter(
            pastDate = userSummaryReport.safetyEducation.lastEducation,
            futureDate = userSummaryReport.safetyEducation.nextEducation,
            currentDate = currentDate
        )
    val passedTimeText = timeScheduleComponentDisplayFormatter.getTimeAgoText()
    val deadlineTimeText = timeScheduleComponentDisplayFormatter.getRemainingTimeText()

    // Progress is forced to 100 once the deadline has passed; otherwise it uses the report's
    // percentComplete.
    return TimerScheduleTileItem(
        tileTitleMessage = "Safety Education",
        passedTimeTitle = "Last Education",
        endTimeTitle = "Next Education",
        passedTime = passedTimeText,
        deadlineTime = deadlineTimeText,
        percentageProgress = if (isDeadlinePassed) 100
        else userSummaryReport.safetyEducation.percentComplete,
        isDeadlinePassed = isDeadlinePassed
    )
}

fun getLastBadgeReadItemWith(
    userSummaryReport: UserSummaryReport
): DoseInformationTileItem {
    // toDateString can return null, which the tile below turns into empty date text.
    val displayReadDate = DateFormatter(
        dateFormat = "yyyy-MM-dd h:mm a"
    ).toDateString(
        date = userSummaryReport.readDateLast
    )

    // The last dose and all four grid values are formatted with formatChartDataValue. The grids
    // map in order to month-to-date, quarter-to-date, year-to-date and lifetime dose.
    return DoseInformationTileItem(
        titleText = "Last Badge Read",
        dateText = displayReadDate ?: "",
        lastDoseValueText = formatChartDataValue(userSummaryReport.lastDoseRead),
        doseUnitOfMeasure = userSummaryReport.doseUnitOfMeasure,
        grid0Item = DoseInformationTileGridItem(
            titleText = "Month to Date",
            doseValueText = formatChartDataValue(userSummaryReport.doseMonthToDate)
        ),
        grid1Item = DoseInformationTileGridItem(
            titleText = "Quarter to Date",
            doseValueText = formatChartDataValue(userSummaryReport.doseDateQuarter)
        ),
        grid2Item = DoseInformationTileGridItem(
            titleText = "Year to Date",
            doseValueText = formatChartDataValue(userSummaryReport.doseDateYear)
        ),
        grid3Item = DoseInformationTileGridItem(
            titleText = "Lifetime Dose",
            doseValueText = formatChartDataValue(userSummaryReport.doseDateLifetime)
        )
    )
}
