/*
 * Calls each SOAP query class against a local server whose clock is fixed, so month, quarter and
 * year totals are predictable. Every query returns a result wrapper: data() unwraps a success, and
 * an error answer arrives as Err. setUp signs in as the admin, and some tests sign in again as the
 * wearer, after which later queries run in the wearer's session. tearDown stops the server and
 * resets the current data so that each test starts signed out. The decoders are also fed a section
 * with a single entry directly, which arrives as a map rather than a list.
 */
package com.velritra.instadose.apiclient.soap

import com.velritra.instadose.apiclient.soap.devices.DeviceDetailsQuery
import com.velritra.instadose.apiclient.soap.devices.DeviceListQuery
import com.velritra.instadose.apiclient.soap.report.ActivityNotificationQuery
import com.velritra.instadose.apiclient.soap.report.AdminSummaryReportQuery
import com.velritra.instadose.apiclient.soap.report.AlaraDoseReportQuery
import com.velritra.instadose.apiclient.soap.report.AlaraWearerReportQuery
import com.velritra.instadose.apiclient.soap.report.OverdueDeviceCommunicationReportQuery
import com.velritra.instadose.apiclient.soap.report.ReadingHistoryReportQuery
import com.velritra.instadose.apiclient.soap.report.UserDoseDetailReportQuery
import com.velritra.instadose.apiclient.soap.report.UserSummaryReportQuery
import com.velritra.instadose.core.models.Achievement
import com.velritra.instadose.core.models.AdminSummaryReportDecoder
import com.velritra.instadose.core.models.AlaraLevelClassification
import com.velritra.instadose.core.models.Assignment
import com.velritra.instadose.core.models.DeviceListFilter
import com.velritra.instadose.core.models.Err
import com.velritra.instadose.core.models.ReadingHistoryReportFilter
import com.velritra.instadose.core.models.TakenBy
import com.velritra.instadose.core.models.UserSummaryReportDecoder
import com.velritra.instadose.core.models.resetCurrentData
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.soap.SoapData
import stubs.soap.SoapStandIn
import java.text.SimpleDateFormat

/** Against the stand-in's data as of 15 May 2024 noon: quarter from 1 April, year from 1 January. */
@RunWith(RobolectricTestRunner::class)
class DevicesAndReportsTest {
    private lateinit var server: SoapStandIn

    @Before
    fun setUp() {
        // The parsed millisecond time becomes the server's "now", from which the month, quarter
        // and year boundaries are taken.
        server = startSoapStandIn(SoapData(SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2024-05-15 12:00")!!.time))
        // data() unwraps the sign-in result, so a failed sign-in stops the test at setup.
        signIn("admin", "Admin#2024").data()
    }

    @After
    fun tearDown() {
        server.stop()
        resetCurrentData()
    }

    @Test
    fun listsTheBadgesTheFilterAsksForAndDetailsOne() = runBlocking {
        val unassigned = DeviceListQuery(filter = DeviceListFilter(locationID = "10", assignment = Assignment.UNASSIGNED))
            .getDeviceList().data()
        // Filtering by location and by unassigned badges leaves two serials. Asking for
        // initialized hardware version 3 leaves only one.
        assertEquals(listOf("1100004", "3100005"), unassigned.map { it.serialNumber })
        val initialized = DeviceListQuery(filter = DeviceListFilter(assignment = Assignment.ALL, isInitialized = true, hardwareVersion = "3"))
            .getDeviceList().data()
        assertEquals(listOf("3100003"), initialized.map { it.serialNumber })

        val details = DeviceDetailsQuery(deviceID = "1").getDeviceDetails().data()
        // The wearer's deep doses nest: month 20 plus the previous month's 25 gives the quarter's
        // 45, the year adds 30 for 75, and the lifetime adds 20 more for 95.
        assertEquals(listOf("Wendy Wearer", "95.0", "75.0", "45.0", "20.0"),
            listOf(details.item.displayName, details.deepLifetimeToDate, details.deepYearToDate, details.deepQuarterToDate, details.deepMonthToDate))
    }

    @Test
    fun readingHistoryHonoursItsFiltersAndLeadsToTheDoseDetail() = runBlocking {
        val filter = ReadingHistoryReportFilter(userID = "4", takenBy = TakenBy.NOT_ME, maxReads = 2)
        val history = ReadingHistoryReportQuery(filter = filter).getReadingHistoryReport().data()
        // Readings taken by others for user 4, capped at two, come newest first. Only the newer
        // one is flagged with an anomaly.
        assertEquals(listOf("11", "10"), history.items.map { it.id })
        assertEquals(listOf(true, false), history.items.map { it.hasAnomaly })

        val detail = UserDoseDetailReportQuery(readingID = "10").getUserDoseDetailReport().data()
        // Reading 10 is the 380 deep dose. The quarter's 392 is that plus the 12 from this month,
        // and the year's 692 adds the 300 from before the quarter.
        assertEquals(listOf("380.0", "392.0", "692.0", "Dana"),
            listOf(detail.doseDeep, detail.deepDoseDateQuarter, detail.deepDoseDateYear, detail.userFirstName))
    }

    @Test
    fun summariesAreComputedFromTheReadings() = runBlocking {
        val admin = AdminSummaryReportQuery(locationId = "0").getAdminSummaryReport().data()
        // The admin totals are derived from the devices and readings: four assigned devices and
        // wearers, and one each of available, uninitialized and past-due badges.
        assertEquals(listOf(4, 4, 1, 1, 1), listOf(admin.assignedDeviceCount, admin.assignedWearerCount,
            admin.availableDeviceCount, admin.uninitializedDeviceCount, admin.badgesPastDue))
        // Wearer counts per ALARA level: the last level is classed RED.
        assertEquals(listOf(2, 1, 1), admin.alaraLevelData.map { it.numberOfWearers })
        assertEquals(AlaraLevelClassification.RED, admin.alaraLevelData.last().classification)

        signIn("wearer", "Wearer#2024").data()
        val wearer = UserSummaryReportQuery().getUserSummaryReport().data()
        // The previous month's 25 plus the month-to-date 20 accounts for the quarter's 45.
        assertEquals(listOf(95.0, 75.0, 45.0, 20.0, 25.0), listOf(wearer.doseDateLifetime, wearer.doseDateYear,
            wearer.doseDateQuarter, wearer.doseMonthToDate, wearer.previousMonthDose))
        assertEquals("20.0", wearer.monthlyDoseData.last().deepDose)

        // A section holding a single entry arrives as a map rather than a list
        val oneLevel = AdminSummaryReportDecoder().decode(mapOf("ALARALevels" to
            mapOf("ALARALevel" to mapOf("IndicatorColor" to "Red", "IndicatorDesc" to "Level 2", "WearerCount" to "1"))))
        assertEquals(AlaraLevelClassification.RED, oneLevel.alaraLevelData.single().classification)
        val oneAchievement = UserSummaryReportDecoder().decode(mapOf("Achievements" to
            mapOf("Achievement" to mapOf("Title" to "First read", "ProgressPercentage" to "100"))))
        // With progress at 100 the decoded achievement's third field comes out true.
        assertEquals(Achievement("First read", 100, true), oneAchievement.achievementData.single())
    }

    @Test
    fun alaraWearersAndTheirReport() = runBlocking {
        val levelTwo = AlaraWearerReportQuery(locationId = "0", level = 2).getAlaraWearerReportQuery().data()
        // Level 2 across all locations holds one wearer. Level 1 at location 10 holds the user
        // with id 3.
        assertEquals(listOf("Dana Dental" to 2), levelTwo.items.map { it.wearerName to it.level })
        val levelOne = AlaraWearerReportQuery(locationId = "10", level = 1).getAlaraWearerReportQuery().data()
        assertEquals(listOf("3"), levelOne.items.map { it.userId })

        val report = AlaraDoseReportQuery(userId = "4").getAlaraDoseReport().data().item
        // The quarter and year totals match the dose detail above, and the levels are 2 for the
        // quarter and 1 for the year.
        assertEquals(listOf(2, 1, "392.0", "692.0", 31), listOf(report.levelQTD, report.levelYTD, report.deepQTD,
            report.deepYTD, report.deepQTDRegLimitPercentage))
    }

    @Test
    fun activityAndOverdueBadges() = runBlocking {
        val activity = ActivityNotificationQuery(locationId = "0").getActivityNotifications().data()
        assertEquals(listOf("Reminder", "Overdue", "HighDose", "TempError"), activity.map { it.noticeType })
        // The high-dose notice counts 380, 140 and 300, the three readings at or over 100.
        assertEquals("3 reading(s) at or over 100.0 mrem.", activity[2].message)

        val overdue = OverdueDeviceCommunicationReportQuery(locationId = "0").getOverdueDeviceCommunicationReport().data()
        assertEquals(listOf("1100002" to "Carl Cardio"), overdue.items.map { it.serialNumber to it.wearerName })
        // The badge's last read time is parsed in the default time zone, the same way the server
        // clock is in setUp.
        assertEquals(SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2024-04-10 12:00"), overdue.items[0].lastReadOn)
    }

    @Test
    fun anErrorAnswerReachesTheCaller() = runBlocking {
        signIn("wearer", "Wearer#2024").data()
        // Signed in as the wearer, asking for a device that is not theirs returns Err with the
        // server's code and message rather than data.
        val error = (DeviceDetailsQuery(deviceID = "3").getDeviceDetails() as Err).error
        assertEquals(60002 to "Device does not belong to this account or exist.", error.code to error.message)
    }
}
