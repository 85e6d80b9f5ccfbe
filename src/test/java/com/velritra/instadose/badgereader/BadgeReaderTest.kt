/*
 * Drives badge reading end to end under Robolectric. A host activity holds BadgeReaderFragment,
 * which starts ForegroundService; badges advertised on the shadowed Bluetooth adapter are found by
 * its scan, their config packages come from a GrpcIDServicesServer, their read packages go back to
 * it, and sign-in goes to SoapStandIn. The field initialisers start both servers before setUp
 * signs in, grants permissions, wires the reading library as the application does and records
 * every broadcast ProcessPhase. Tests advertise a badge, call start and poll with waitUntil, which
 * idles the main looper, until a phase, scan state or server record shows up. tearDown undoes the
 * registrations and stops the servers in a finally block.
 */
package com.velritra.instadose.badgereader

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.bluetooth.BluetoothManager
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.FileProvider
import com.brinovan.cameron.common.Configuration
import com.brinovan.cameron.common.updateDefaultConfiguration
import com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices
import com.brinovan.cameron.webservices.grpc.protos.getID3ParamsV2
import com.brinovan.cameron.webservices.grpc.protos.rawDeviceCommand
import com.brinovan.cameron.webservices.grpc.protos.returnedParams
import com.brinovan.cyrax.common.BroadcastCenter
import com.brinovan.cyrax.common.isProcessingBadge
import com.brinovan.cyrax.common.isScanningBadges
import com.brinovan.cyrax.common.ProcessPhase
import com.brinovan.cyrax.common.removeAllInvalidBadges
import com.brinovan.cyrax.common.removeAllTimedOutBadges
import com.brinovan.cyrax.common.removeBadgeReadingErrors
import com.brinovan.cyrax.common.stopScanningBadges
import com.brinovan.cyrax.common.updateGateKeeper
import com.brinovan.cyrax.common.updateNetworkChecker
import com.facebook.drawee.backends.pipeline.Fresco
import com.google.protobuf.ByteString
import com.velritra.instadose.AppChannelNotificationProcessor
import com.velritra.instadose.AppLocalNotificationScheduler
import com.velritra.instadose.apiclient.soap.data
import com.velritra.instadose.apiclient.soap.signIn
import com.velritra.instadose.apiclient.soap.startSoapStandIn
import com.velritra.instadose.carson.BuildInfo
import com.velritra.instadose.carson.CarsonActivity
import com.velritra.instadose.carson.ForegroundService
import com.velritra.instadose.carson.Id2PlusConfigPackageFetcher
import com.velritra.instadose.carson.Id2PlusReadPackageSender
import com.velritra.instadose.carson.Id3ConfigPackageFetcher
import com.velritra.instadose.carson.Id3ReadPackageSender
import com.velritra.instadose.carson.NetworkAvailability
import com.velritra.instadose.carson.generateBadgeReadingErrorReport
import com.velritra.instadose.carson.generateFileForBadgeReadingReport
import com.velritra.instadose.core.models.resetCurrentData
import com.velritra.instadose.ui.DeviceFinderSwitchTileViewHolder
import com.velritra.instadose.ui.ReadBadgeTileItem
import java.time.Instant
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothLeScanner
import stubs.badge.BadgeGattShadow
import stubs.badge.Id2PlusBadge
import stubs.badge.Id3Badge
import stubs.badge.StandInBadge
import stubs.grpc.GrpcIDServicesServer
import com.brinovan.cyrax.id2plus.registerForProcessing as registerId2Plus
import com.brinovan.cyrax.id2plus.unregisterForProcessing as unregisterId2Plus
import com.brinovan.cyrax.id2plus.updateConfigPackageFetcher as updateId2PlusConfigPackageFetcher
import com.brinovan.cyrax.id2plus.updateReadPackageSender as updateId2PlusReadPackageSender
import com.brinovan.cyrax.id3.registerForProcessing as registerId3
import com.brinovan.cyrax.id3.unregisterForProcessing as unregisterId3
import com.brinovan.cyrax.id3.updateConfigPackageFetcher as updateId3ConfigPackageFetcher
import com.brinovan.cyrax.id3.updateReadPackageSender as updateId3ReadPackageSender
import com.velritra.instadose.R as AppR
import com.velritra.instadose.ui.R as UiR

/**
 * The badge reader tab in a CarsonActivity, the foreground service it starts, stand-in badges
 * near the device, the gRPC stand-in on the settings' port and the SOAP stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [BadgeGattShadow::class])
class BadgeReaderTest {

    /**
     * A minimal CarsonActivity whose only content is the reader fragment, placed in a container
     * with a generated id.
     */
    class ReaderHost : CarsonActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(FrameLayout(this).apply { id = CONTAINER })
            // commitNow adds the fragment synchronously, so the fragment getter can find it as
            // soon as setup() returns.
            supportFragmentManager.beginTransaction().add(CONTAINER, BadgeReaderFragment.newInstance()).commitNow()
        }
    }

    private val app = RuntimeEnvironment.getApplication()
    private val adapter = app.getSystemService(BluetoothManager::class.java).adapter
    /**
     * Both servers start while the test instance is built, before setUp runs, so setUp can sign in
     * and the configuration can use grpc.port.
     */
    private val soap = startSoapStandIn()
    /**
     * Listens on the port read from the app resources; the configuration in setUp then passes
     * grpc.port, which is that same port.
     */
    private val grpc = GrpcIDServicesServer().start(app.resources.getInteger(AppR.integer.cameron_port))
    /**
     * A CopyOnWriteArrayList, because broadcasts can add phases while waitUntil iterates the list
     * on the test thread.
     */
    private val phases = CopyOnWriteArrayList<ProcessPhase>()
    private lateinit var host: ActivityController<ReaderHost>
    /**
     * Stays null until start runs, so tearDown only destroys a service that was actually built.
     */
    private var service: ServiceController<ForegroundService>? = null

    /**
     * A getter, so every access looks up the fragment in the current activity.
     */
    private val fragment get() = host.get().supportFragmentManager.findFragmentById(CONTAINER) as BadgeReaderFragment
    /**
     * Also a getter, so it reflects the scanner's active scans at the moment it is read.
     */
    private val scanner get() = Shadow.extract<ShadowBluetoothLeScanner>(adapter.bluetoothLeScanner)

    @Before
    fun setUp() {
        // Signs in before any reading starts, so the SOAP session already exists when the service
        // runs.
        signIn("admin", "Admin#2024").data()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH, true)
        shadowOf(adapter).setEnabled(true)
        // Initialises only when no earlier test in the run has already done so.
        if (!Fresco.hasBeenInitialized()) Fresco.initialize(app)
        // What the application sets up for reading
        ForegroundService.localNotificationScheduler(AppLocalNotificationScheduler())
            .channelNotificationProcessor(AppChannelNotificationProcessor())
        // Points the library's default configuration at the gRPC server's actual port and takes
        // the TLS flag from the app resources.
        updateDefaultConfiguration(Configuration(app.getString(AppR.string.cameron_address), grpc.port, true, 1, 30000,
            app.resources.getBoolean(AppR.bool.cameron_has_tls)))
        updateGateKeeper { null }
        updateNetworkChecker(NetworkAvailability.networkChecker)
        // Registers both badge types and gives each the app's config fetcher and read sender, as
        // the application wires them.
        registerId2Plus()
        updateId2PlusConfigPackageFetcher(Id2PlusConfigPackageFetcher())
        updateId2PlusReadPackageSender(Id2PlusReadPackageSender())
        registerId3()
        updateId3ConfigPackageFetcher(Id3ConfigPackageFetcher())
        updateId3ReadPackageSender(Id3ReadPackageSender())
        // Records every broadcast phase under the key "test", which tearDown unregisters; read
        // waits for a phase to appear in this list.
        BroadcastCenter.register("test") { phases.add(it.processPhase) }

        // The SOAP stand-in's badges 1100001 (id 1) and 3100003 (id 3); 1100002 is unknown to gRPC
        grpc.configPackages["1100001"] = Grpcdeviceservices.GetIDConfigPackageResp.newBuilder()
            .setDeviceID(1).setSerialNo("1100001").build()
        // The ID3 package asks for the value at BODY_REGION to be returned and carries one raw
        // command of two bytes, BODY_REGION then 2. The ID3 test checks that the badge's property
        // ends up as 2.
        grpc.configPackages["3100003"] = Grpcdeviceservices.GetIDConfigPackageResp.newBuilder()
            .setDeviceID(3).setSerialNo("3100003").setID3ParamsV2(getID3ParamsV2 {
                returnedParams = returnedParams { selectors += BODY_REGION }
                rawDeviceCommands += rawDeviceCommand {
                    writeChar = Grpcdeviceservices.CharType.forNumber(0)
                    rawDeviceCommand = ByteString.copyFrom(byteArrayOf(BODY_REGION.toByte(), 2))
                }
            }).build()
    }

    /** Opens the tab in its activity and starts the service as the activity asks for it. */
    private fun start() {
        // setup() takes the activity to resumed. Its request for ForegroundService is only
        // recorded by Robolectric, so the test builds the service itself from that intent.
        host = Robolectric.buildActivity(ReaderHost::class.java).setup()
        val started = shadowOf(app).nextStartedService
        assertEquals(ForegroundService::class.java.name, started.component?.className)
        // Runs onCreate and then onStartCommand with the recorded intent, using flags 0 and start
        // id 1.
        service = Robolectric.buildService(ForegroundService::class.java, started).create().startCommand(0, 1)
    }

    @After
    fun tearDown() {
        // The finally block stops both servers and clears shared data even if a cleanup step
        // throws, so later tests meet no leftover servers or session.
        try {
            service?.destroy()
            // Waits until no badge is being processed and scanning is over. stopScanningBadges is
            // called only while a scan is still active, and its result decides whether the wait
            // ends.
            waitUntil("the reading ends") { !isProcessingBadge && (!isScanningBadges || stopScanningBadges(app)) }
            // host is lateinit and set only by start, so a test that failed before start skips
            // this step.
            if (::host.isInitialized) host.pause().stop().destroy()
            BroadcastCenter.unregister("test")
            // Idles the main looper so that work posted during destroy runs before the badge types
            // are unregistered.
            shadowOf(Looper.getMainLooper()).idle()
            unregisterId2Plus()
            unregisterId3()
            // Clears the library-wide lists of timed-out, invalid and failed badges, which would
            // otherwise carry over into the next test.
            removeAllTimedOutBadges()
            removeAllInvalidBadges()
            removeBadgeReadingErrors()
        } finally {
            grpc.stop()
            soap.stop()
            resetCurrentData()
        }
    }

    @Test
    fun readsAnId2PlusBadgeIntoTheServerAndTheTab() {
        val badge = Id2PlusBadge("Instadose-2", "00:11:22:33:44:01", "1100001", Instant.now())
        badge.doses += Id2PlusBadge.Dose(1, Instant.parse("2025-03-01T10:00:00Z"), 120)
        readToTheEnd(badge, "1100001")
        // The !! fails the test if no read package for this serial reached the server; the single
        // dose must arrive in the first package.
        assertEquals(1, grpc.readPackages["1100001"]!!.first().rawDosesCount)
    }

    @Test
    fun readsAnId3BadgeIntoTheServerAndTheTab() {
        val badge = Id3Badge("ID3-0003", "00:11:22:33:44:03", "3100003", Instant.now())
        badge.doses += listOf(Id3Badge.Dose(1, 500), Id3Badge.Dose(2, 700))
        badge.properties[BODY_REGION] = byteArrayOf(1)
        readToTheEnd(badge, "3100003")
        // Both doses must arrive in the first read package sent for the serial.
        assertEquals(2, grpc.readPackages["3100003"]!!.first().rawDosesCount)
        // The badge took the commands the server signed from its salt
        assertTrue(badge.properties[BODY_REGION]!!.contentEquals(byteArrayOf(2)))
    }

    /** Reads [badge]: the tab ends on the finished text with its recent reads, the notification is sent. */
    private fun readToTheEnd(badge: StandInBadge, serial: String) {
        // Waits for FINISHED, then for the row with the finished text and a shown calendar, then
        // for a notification about this serial.
        read(badge, ProcessPhase.FINISHED)
        assertTrue(tileOf(serial, UiR.string.finished_reading_badge_text).isCalendarShown)
        // Collects the big text of every posted notification and skips those that have none.
        val sent = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .mapNotNull { it.extras.getCharSequence(Notification.EXTRA_BIG_TEXT)?.toString() }
        assertTrue(sent.any { it.startsWith(app.getString(AppR.string.sent_readings_from_badge, serial)) })
    }

    @Test
    fun theReadSwitchStopsAndStartsScanning() {
        start()
        // Scanning starts by itself once the service runs, and turning the switch off must end it.
        waitUntil("scanning") { scanner.activeScans.isNotEmpty() }
        switchTo(false)
        waitUntil("no scan") { scanner.activeScans.isEmpty() }
        // The badge advertises only after scanning has stopped, so it can be found only once the
        // switch turns scanning back on.
        Id2PlusBadge("Instadose-2", "00:11:22:33:44:01", "1100001", Instant.now()).advertise(adapter)
        // Gives about 300 ms and 30 looper passes for a read to reach the server; none may arrive
        // while the switch is off.
        repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertTrue(grpc.configRequests.isEmpty())

        switchTo(true)
        waitUntil("the badge is read") { grpc.configRequests.isNotEmpty() }
    }

    @Test
    fun aFailedReadingIsInTheErrorReport() {
        // The SOAP stand-in knows 1100002, the gRPC stand-in refuses its read package
        read(Id2PlusBadge("Instadose-2", "00:11:22:33:44:02", "1100002", Instant.now()), ProcessPhase.ERROR)
        tileOf("1100002", UiR.string.failed_to_read_badge_text)

        // The BuildInfo values are only passed through; the !! fails the test if no report is
        // returned.
        val report = generateBadgeReadingErrorReport(BuildInfo("Instadose", "3.5.0.1", "m", "model", "b", "15", 35))!!
        assertEquals("1100002", report.items.first().serialNumber)
        // getOrThrow turns a failed file write into a thrown exception, which fails the test.
        val file = generateFileForBadgeReadingReport(report, app).getOrThrow()
        assertTrue(file.readText().contains("\"serialNumber\": \"1100002\""))
        // Checks that the file lies where the FileProvider exposes it under reports, so it can be
        // handed out by content URI.
        val uri = FileProvider.getUriForFile(app, app.packageName + ".fileprovider", file)
        assertEquals("content://com.velritra.instadose.fileprovider/reports/${file.name}", uri.toString())
    }

    /** Puts [badge] near the device (a scan finds what is near when it starts) and waits until its reading ended in [end]. */
    private fun read(badge: StandInBadge, end: ProcessPhase) {
        badge.advertise(adapter)
        start()
        // Looks for end anywhere among the recorded phases, not just the last one, so later
        // broadcasts cannot hide it.
        waitUntil("$end") { end in phases }
    }

    /** The tab's row of [serial] once its recent reads are in, with the [status] text. */
    private fun tileOf(serial: String, status: Int): ReadBadgeTileItem {
        // Polls the adapter's items until a row has this serial, is no longer getting reads and
        // shows the status text, then returns that row.
        var tile: ReadBadgeTileItem? = null
        waitUntil("the row of $serial") {
            tile = (fragment.recyclerView.adapter as BadgeReaderFragmentAdapter).items
                .firstOrNull { it.badgeNumberText == serial && it.isNotGettingReads && it.statusText == app.getString(status) }
            tile != null
        }
        return tile!!
    }

    private fun switchTo(on: Boolean) {
        // Position 0 holds the device-finder switch tile; setting isChecked fires the button's
        // change listener the way a user toggle would.
        val holder = fragment.recyclerView.findViewHolderForAdapterPosition(0) as DeviceFinderSwitchTileViewHolder
        holder.switchButton!!.isChecked = on
    }

    /**
     * Polls every 10 ms for up to 20 seconds and idles the main looper on each pass so posted work
     * and broadcasts run. On timeout, check throws IllegalStateException listing the phases seen
     * so far.
     */
    private fun waitUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what, phases = $phases" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private companion object {
        /**
         * Generated once per class load, so ReaderHost and the fragment getter use the same
         * container id.
         */
        val CONTAINER = View.generateViewId()
        const val BODY_REGION = 9
    }
}
