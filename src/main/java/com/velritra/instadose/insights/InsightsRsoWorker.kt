/*
 * Turns an admin summary report into the tile models for the RSO insights screen. The suspend
 * entry point picks a report query based on whether a location id was given, fetches the report,
 * and on success passes it to the synchronous builder. That builder fills each tile through a
 * separate helper. The helpers read only the report and, for date-based tiles, the current clock,
 * and they share no state, so their order does not matter.
 */
package com.velritra.instadose.insights

import com.velritra.instadose.apiclient.soap.report.AdminSummaryReportQuery
import com.velritra.instadose.core.models.AdminSummaryReport
import com.velritra.instadose.core.models.CalendarInfo
import com.velritra.instadose.core.models.DateFormatter
import com.velritra.instadose.core.models.Err
import com.velritra.instadose.core.models.Okay
import com.velritra.instadose.core.models.Result
import com.velritra.instadose.core.models.TimeScheduleComponentDisplayFormatter
import com.velritra.instadose.core.models.getCurrentMonthInShortFormatUsing
import com.velritra.instadose.core.models.getCurrentYearUsing
import com.velritra.instadose.core.models.getPreviousMonthUsing
import com.velritra.instadose.ui.CircleGraphTileItem
import com.velritra.instadose.ui.CubicLineChartTileData
import com.velritra.instadose.ui.CubicLineChartTileItem
import com.velritra.instadose.ui.PieCharTileData
import com.velritra.instadose.ui.PieCharTileItem
import com.velritra.instadose.ui.ReadFrequencyTileGridItem
import com.velritra.instadose.ui.ReadFrequencyTileItem
import com.velritra.instadose.ui.TimerScheduleTileItem
import com.velritra.instadose.ui.WelcomePanelTileItem
import com.velritra.instadose.ui.formatChartDataValue
import java.util.Calendar
import java.util.Date
import kotlin.math.roundToInt

suspend fun getRsoDisplayItem(locationId:String = ""):Result<RSODisplayItem>{
    // An empty locationId selects the no-argument query; any other value is passed to the query as
    // the location to report on.
    val reportQuery:AdminSummaryReportQuery = if(locationId.isEmpty()){
        AdminSummaryReportQuery()
    }else{
        AdminSummaryReportQuery(locationId)
    }
    // A failure is rewrapped as a new Err carrying only the original error, so callers see the
    // fetch error unchanged; success maps the report through the builder below.
    return when(val res = reportQuery.getAdminSummaryReport()){
        is Err->{
            Err(res.error)
        }
        is Okay->{
            Okay(getRsoDisplayItem(res.data))
        }
    }
}

/**
 * The mapping is pure except for the circle-graph and calendar tiles, which compare report data
 * against the current date.
 */
fun getRsoDisplayItem(report:AdminSummaryReport):RSODisplayItem{
    return RSODisplayItem(
        currentDoseValueItem = getCircleGraphTileItemWith(report),
        welcomePanelTileItem = getWelcomePanelTileItemWith(report),
        accountLocationDosePerMonthItem = getCubicLineChartTileItemWith(report),
        wearerMonthlyDoseItem = getPieCharTileItemWith(report),
        nextCalendarReadItem = getNextCalendarReadItemWith(report.calendarInfo),
        readFrequencyTileItem = getReadFrequencyTileItem(report),
        alaraLevels = report.alaraLevelData,
        isAlaraLevelShown = report.isAlaraLevelShown,
        isNotificationShown = report.isNotificationShown,
        isMonthlyDoseChartShown = report.isMonthlyDoseChartShown,
        insightInformation = report.insightInformation
    )
}

fun getCircleGraphTileItemWith(
    adminSummaryReport: AdminSummaryReport
):CircleGraphTileItem{
    val now = Calendar.getInstance()
 val currentYear = getCurrentYearUsing(now)
 val currentMonthInShortFormat = getCurrentMonthInShortFormatUsing(now)
 val previousMonth = getPreviousMonthUsing(now)
 // A month entry matches on its year string and on its month name compared case-insensitively.
 // With duplicate entries, the current month keeps the first match while the previous month
 // (findLast) keeps the last.
 val currentMonthsData = adminSummaryReport.monthlyDoseData.filter {
     it.year == currentYear.toString() && currentMonthInShortFormat.lowercase() == it.month.lowercase()
 }.firstOrNull()
 val previousMonthsData = adminSummaryReport.monthlyDoseData.findLast {
     it.year == previousMonth.year.toString() && previousMonth.shortFormat.lowercase() == it.month.lowercase()
 }
 // A missing month and an unparseable deepDose both give 0f, so the two no-history flags are what
 // separate "no entry" from a real zero dose.
 return CircleGraphTileItem(
     timeVariantText = "month",
     timeVariantCurrentDoseValue = currentMonthsData?.deepDose?.toFloatOrNull() ?: 0f,
     timeVariantPreviousDoseValue = previousMonthsData?.deepDose?.toFloatOrNull() ?: 0f,
     doseUnitOfMeasure = adminSummaryReport.doseUnitsOfMeasure,
     previousMonthHasNoDoseHistory = previousMonthsData == null,
     currentMonthHasNoDoseHistory = currentMonthsData == null
 )
}

fun getWelcomePanelTileItemWith(
    adminSummaryReport: AdminSummaryReport
):WelcomePanelTileItem{
    return WelcomePanelTileItem(
        message = adminSummaryReport.welcomeNotification.noticeMessage,
        actionButtonLabel = "read it",
        highlyImportant = adminSummaryReport.welcomeNotification.isHighlyImportant,
        noticeType = adminSummaryReport.welcomeNotification.noticeType,
        popupMessage = adminSummaryReport.welcomeNotification.popupMessage
    )
}

fun getPieCharTileItemWith(
    adminSummaryReport: AdminSummaryReport
):PieCharTileItem{

    // reduce throws on an empty list, so the empty case is handled first. Otherwise this sums
    // wearerCount over all threshold buckets; for example, counts 3, 0 and 1 give 4.
    val wearers = if(adminSummaryReport.wearerMonthlyDoseData.isEmpty()){
        0
    }else{
        adminSummaryReport.wearerMonthlyDoseData.map { it.wearerCount }.reduce { acc, i -> acc + i }
    }
    // Only exactly one wearer uses the singular, so 0 gives "0 wearers", 1 gives "1 wearer" and 4
    // gives "4 wearers".
    val wearerCount = "$wearers wearers".let {
        if(wearers == 1){
            "$wearers wearer"
        }else{
            it
        }
    }

    // Each threshold bucket becomes one slice, kept in report order, sized by its wearer count.
    val data = adminSummaryReport.wearerMonthlyDoseData.map {
        PieCharTileData(
            label = it.thresholdDescription,
            value = it.wearerCount.toFloat()
        )
    }

    return PieCharTileItem(
        titleText = "Wearer Monthly Dose",
        subtitleText = wearerCount,
        dataSet = data,
        endDate = adminSummaryReport.wearerMonthlyDoseReportEndDate,
        beginDate = adminSummaryReport.wearerMonthlyDoseReportBeginDate
    )
}

fun getCubicLineChartTileItemWith(
    adminSummaryReport: AdminSummaryReport
):CubicLineChartTileItem{
    // Each monthly entry becomes one point in report order, labelled with its raw month text; an
    // unparseable deepDose plots as 0.
    val data = adminSummaryReport.monthlyDoseData.map {
        CubicLineChartTileData(
            label = it.month,
            value = it.deepDose.toFloatOrNull() ?: 0f
        )
    }
    return CubicLineChartTileItem(
        titleText = "Acc. Location Dose / Month",
        subtitleText = "[${adminSummaryReport.doseUnitsOfMeasure}]",
        dataSet = data
    )
}

fun getNextCalendarReadItemWith(
    calendarInfo: CalendarInfo,
    currentDate:Date = Date()
):TimerScheduleTileItem{
    // A missing date counts as epoch zero. For example, with lastRead on day 0, nextRead on day 10
    // and now on day 4, diff is 10 days, lastReadDiff is 4 days and progress is 40. Once now
    // passes nextRead, the value goes above 100.
    val diff = (calendarInfo.nextRead?.time ?: 0) - (calendarInfo.lastRead?.time ?: 0)
    val lastReadDiff = currentDate.time - (calendarInfo.lastRead?.time ?: 0)
    // Percentage of the interval between the last and the next read that has already elapsed
    val progressValue = (lastReadDiff.toFloat() / diff.toFloat() * 100f).roundToInt()

    // This is true as soon as nextRead lies before currentDate. A null nextRead reads as epoch
    // zero and so starts out past due until it is cleared below.
    var isReadingPastDue = (calendarInfo.nextRead?.time ?: 0) - currentDate.time < 0L

    val formatter = TimeScheduleComponentDisplayFormatter(
        calendarInfo.lastRead,
        calendarInfo.nextRead,
        currentDate
    )

    // Only the year of lastRead is extracted. A year of 1 or less is then treated the same as
    // having no last read.
    val timedOutYear = if(calendarInfo.lastRead != null){
        val calendar = Calendar.getInstance()
        calendar.time = calendarInfo.lastRead
        calendar[Calendar.YEAR]
    }else{
        null
    }

    val calendarYear = if(calendarInfo.nextRead != null){
        val calendar = Calendar.getInstance()
        calendar.time = calendarInfo.nextRead
        calendar[Calendar.YEAR]
    }else{
        null
    }

    // Either a null lastRead or a year of 1 or less shows the pending text instead of a relative
    // "time ago" label.
    val lastRead = if(calendarInfo.lastRead == null || (timedOutYear == null || timedOutYear <= 1)){
        "Pending First Read"
    }else{
        formatter.getTimeAgoText()
    }
    // The same year check applies to nextRead. A null result from the formatter also ends up as an
    // empty string, which disables progress below.
    val nextRead = if(calendarInfo.nextRead == null || (calendarYear == null || calendarYear <= 1)){
        ""
    }else{
       val dateFormatter = DateFormatter("yyyy-MM-dd h:mm a")
        dateFormatter.toDateString(date = calendarInfo.nextRead) ?: ""
    }

    var nullOrEmptyLastReadOrNextRead = false

    // lastRead is never empty ("Pending First Read" at worst), so only an empty nextRead sets the
    // flag here; a pending first read shows no progress.
    val progress = if(lastRead.isEmpty() || nextRead.isEmpty()){
        // This flag records that the next read could not be shown.
        nullOrEmptyLastReadOrNextRead = true
        0
    }else{
       if(lastRead == "Pending First Read") 0 else progressValue
    }

    // Without a displayable next read, the tile must not claim to be overdue, even if the
    // epoch-zero fallback above made it look past due.
    if(nullOrEmptyLastReadOrNextRead){
        isReadingPastDue = false
    }

    // True while the calendar has no real last read yet.
    val isPendingFirstReading = lastRead == "Pending First Read"

    // Titles are fixed text; only the times, progress and the two flags vary with the calendar
    // data.
    return TimerScheduleTileItem(
        tileTitleMessage = "Next Calendar Read",
        passedTimeTitle = "Last calendar read",
        endTimeTitle = "Next calendar read",
        passedTime = lastRead,
        deadlineTime = nextRead,
        percentageProgress = progress,
        isDeadlinePassed = isReadingPastDue,
        isPendingFirstReading = isPendingFirstReading

    )
}

/**
 * Builds the four grid cells in a fixed order after the title and subtitle, which are passed
 * positionally into the item.
 */
fun getReadFrequencyTileItem(adminSummaryReport: AdminSummaryReport): ReadFrequencyTileItem {

    return ReadFrequencyTileItem(
        titleText = "Read Frequency",
        subtitleText = adminSummaryReport.calendarInfo.frequency,
        ReadFrequencyTileGridItem(
            titleText = "Number of Wearers",
            valueText = "${adminSummaryReport.assignedWearerCount}",
            subtitleText = adminSummaryReport.doseUnitsOfMeasure
        ),
        ReadFrequencyTileGridItem(
            titleText = "Active Badges",
            valueText = "${adminSummaryReport.assignedDeviceCount}",
            subtitleText = adminSummaryReport.doseUnitsOfMeasure
        ),
        ReadFrequencyTileGridItem(
            titleText = "Communication Overdue",
            valueText = "${adminSummaryReport.badgesPastDue}",
            subtitleText = ""
        ),
        ReadFrequencyTileGridItem(
            titleText = "Avg Dose / Wearer",
            valueText = if(adminSummaryReport.assignedWearerCount == 0) "No Active Wearers" else formatChartDataValue(adminSummaryReport.averageDosePerWearer),
            subtitleText = adminSummaryReport.doseUnitsOfMeasure
        ),
        hasSomethingToShow = if(adminSummaryReport.calendarInfo.frequency.isNotEmpty()){
            // The tile has content only when a frequency is set and it is not "none" in any letter
            // case; an empty frequency also hides it.
            val freq = adminSummaryReport.calendarInfo.frequency
            freq.lowercase() != "none"
        }else{
            false
        }
    )
}
