/*
 * Robolectric tests that drive badge scanning end to end against simulated Bluetooth badges of two
 * families, with their GATT traffic answered by BadgeGattShadow. setUp installs test doubles for
 * the network check, the gate keeper, the config fetchers and the read-package senders, and it
 * records every broadcast process phase into phases. The senders keep what would be uploaded so
 * that tests can inspect it. Each test advertises a badge, starts scanning and waits in read()
 * until the expected end phase is followed by a return to looking for badges. tearDown stops
 * scanning and clears the shared lists of timed-out badges, invalid badges and reading errors.
 */
package com.brinovan.cyrax

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.pm.PackageManager
import android.os.Looper
import com.brinovan.cyrax.common.BroadcastCenter
import com.brinovan.cyrax.common.CommunicationCompat
import com.brinovan.cyrax.common.CommunicationTimeIntervals
import com.brinovan.cyrax.common.GateKeeperError
import com.brinovan.cyrax.common.NetworkChecker
import com.brinovan.cyrax.common.Okay
import com.brinovan.cyrax.common.ProcessPhase
import com.brinovan.cyrax.common.ScanningStatus
import com.brinovan.cyrax.common.badgeReadingErrors
import com.brinovan.cyrax.common.removeAllInvalidBadges
import com.brinovan.cyrax.common.removeAllTimedOutBadges
import com.brinovan.cyrax.common.removeBadgeReadingErrors
import com.brinovan.cyrax.common.stopScanningBadges
import com.brinovan.cyrax.common.updateCommunicationTimeIntervals
import com.brinovan.cyrax.common.updateGateKeeper
import com.brinovan.cyrax.common.updateNetworkChecker
import com.brinovan.cyrax.id3.models.RawDeviceCommand
import com.brinovan.cyrax.id3.models.asDoseRecord
import java.time.Instant
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.badge.BadgeGattShadow
import stubs.badge.Id2PlusBadge
import stubs.badge.Id3Badge
import com.brinovan.cyrax.id2plus.ConfigPackageFetcher as Id2PlusConfigPackageFetcher
import com.brinovan.cyrax.id2plus.ReadPackageSender as Id2PlusReadPackageSender
import com.brinovan.cyrax.id2plus.registerForProcessing as registerId2Plus
import com.brinovan.cyrax.id2plus.unregisterForProcessing as unregisterId2Plus
import com.brinovan.cyrax.id2plus.updateConfigPackageFetcher as updateId2PlusConfigPackageFetcher
import com.brinovan.cyrax.id2plus.updateReadPackageSender as updateId2PlusReadPackageSender
import com.brinovan.cyrax.id3.ConfigPackageFetcher as Id3ConfigPackageFetcher
import com.brinovan.cyrax.id3.ReadPackageSender as Id3ReadPackageSender
import com.brinovan.cyrax.id3.registerForProcessing as registerId3
import com.brinovan.cyrax.id3.unregisterForProcessing as unregisterId3
import com.brinovan.cyrax.id3.updateConfigPackageFetcher as updateId3ConfigPackageFetcher
import com.brinovan.cyrax.id3.updateReadPackageSender as updateId3ReadPackageSender
import com.brinovan.cyrax.id2plus.models.ConfigPackage as Id2PlusConfigPackage
import com.brinovan.cyrax.id2plus.models.ReadPackage as Id2PlusReadPackage
import com.brinovan.cyrax.id3.models.ConfigPackage as Id3ConfigPackage
import com.brinovan.cyrax.id3.models.ReadPackage as Id3ReadPackage

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [BadgeGattShadow::class])
class BadgeReadingTest {

    private val app = RuntimeEnvironment.getApplication()
    private val adapter = app.getSystemService(BluetoothManager::class.java).adapter
    /**
     * The broadcast callback appends to this list while await and the assertions read it. The
     * copy-on-write list lets appends and iteration overlap without a
     * ConcurrentModificationException.
     */
    private val phases = CopyOnWriteArrayList<ProcessPhase>()
    /**
     * Set only by the invalid-badge listener registered in setUp.
     */
    private var invalidBadgeSeen = false
    /**
     * The gate keeper lambda compares each serial with this value, so a badge is refused only in a
     * test that assigns it.
     */
    private var refusedSerial = ""
    /**
     * Returned as the config package's time. readsAnId2PlusBadge checks that the badge clock ends
     * up set to it.
     */
    private val utcTime = Instant.parse("2025-03-04T05:06:07Z")
    /**
     * Filled by the ID2+ sender. It stays null when nothing was uploaded, which the failure tests
     * assert.
     */
    private var id2PlusSent: Id2PlusReadPackage? = null
    /**
     * Filled by the ID3 sender. It stays null when nothing was uploaded, which the failure tests
     * assert.
     */
    private var id3Sent: Id3ReadPackage? = null

    @Before
    fun setUp() {
        // Permissions, the Bluetooth feature and an enabled adapter are all set up so that
        // startScanningBadges can return ScanningStatus.OK.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH, true)
        shadowOf(adapter).setEnabled(true)
        updateNetworkChecker(object : NetworkChecker { override fun isAvailable() = true })
        updateGateKeeper { serial -> if (serial == refusedSerial) GateKeeperError("refused $serial") else null }
        // A short rescan delay and connect timeout keep each read well within await's ten-second
        // limit.
        updateCommunicationTimeIntervals(CommunicationTimeIntervals(rescanDelay = 10, connectTimeout = 300))
        // Both families are registered before their fetchers and senders are installed, and
        // tearDown unregisters them.
        registerId2Plus()
        registerId3()
        updateId2PlusConfigPackageFetcher(object : Id2PlusConfigPackageFetcher {
            override suspend fun fetchConfigPackage(serialNumber: String, deviceTime: Instant) =
                Okay(Id2PlusConfigPackage(deviceID = "21", serialNumber = serialNumber, utcTime = utcTime, advtTime = 3, connTime = 4))
        })
        updateId2PlusReadPackageSender(object : Id2PlusReadPackageSender {
            // Returning null reports success to the reader, and the package is kept for the
            // assertions.
            override suspend fun sendReadPackage(value: Id2PlusReadPackage): Exception? = null.also { id2PlusSent = value }
        })
        updateId3ConfigPackageFetcher(object : Id3ConfigPackageFetcher {
            // The signature is computed from the salt the reader passes in, so the salt must be
            // non-null here. It signs the single command that writes the value 2 to BODY_REGION,
            // and readsAnId3Badge then finds that value on the badge.
            override suspend fun fetchConfigPackage(serialNumber: String?, deviceTime: Instant?, salt: ByteArray?) =
                Okay(Id3ConfigPackage(
                    deviceID = "31",
                    serialNumber = serialNumber ?: "",
                    selectors = byteArrayOf(BODY_REGION),
                    commands = mutableListOf(RawDeviceCommand(0, byteArrayOf(BODY_REGION, 2))),
                    commandSignature = Id3Badge.signatureOf(salt!!, listOf(byteArrayOf(BODY_REGION, 2))),
                ))
        })
        updateId3ReadPackageSender(object : Id3ReadPackageSender {
            override suspend fun sendReadPackage(value: Id3ReadPackage?): Exception? = null.also { id3Sent = value }
        })
        // Both listeners are registered under names that tearDown unregisters.
        BroadcastCenter.register("test") { phases.add(it.processPhase) }
        BroadcastCenter.registerOnInvalidBadgeDetected("test.invalid") { invalidBadgeSeen = true }
        // Runs anything the registrations posted before a test starts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun tearDown() {
        // Scanning is stopped first, so no reading can add phases or errors while the listeners
        // and lists are being cleared.
        await { stopScanningBadges(app) }
        BroadcastCenter.unregister("test").unregister("test.invalid")
        // the cancelled listeners end on the main looper, and only then free their place
        shadowOf(Looper.getMainLooper()).idle()
        unregisterId2Plus()
        unregisterId3()
        // Clearing these shared lists keeps one test's timed-out or refused badge from being
        // skipped or counted in the next test. theGateKeeperCanRefuseABadge relies on there being
        // exactly one error.
        removeAllTimedOutBadges()
        removeAllInvalidBadges()
        removeBadgeReadingErrors()
    }

    @Test
    fun readsAnId2PlusBadge() {
        val badge = Id2PlusBadge("Instadose-2", "00:11:22:33:44:01", "1234567", Instant.parse("2025-03-04T05:00:00Z"))
        badge.doses += listOf(
            Id2PlusBadge.Dose(1, Instant.parse("2025-03-01T10:00:00Z"), 120),
            Id2PlusBadge.Dose(2, Instant.parse("2025-03-02T10:00:00Z"), 345),
        )
        read(badge, ProcessPhase.FINISHED)

        val sent = id2PlusSent!!
        assertEquals("1234567", sent.serialNumber)
        // Doses with sequence numbers 1 and 2 and values 120 and 345 must arrive as readings in
        // that order.
        assertEquals(listOf(1 to 120, 2 to 345), sent.readings.map { it.seqNumber to it.dl })
        assertEquals(Instant.parse("2025-03-01T10:00:00Z"), sent.readings[0].readDate)
        assertEquals("1.0.0", sent.fwVer)
        // The read rewrites the badge's clock to the config package's utcTime.
        assertEquals(utcTime, badge.clock)
    }

    @Test
    fun readsAnId3Badge() {
        val badge = Id3Badge("ID3-0042", "00:11:22:33:44:02", "3000042", Instant.parse("2025-03-04T05:00:00Z"))
        badge.doses += listOf(Id3Badge.Dose(1, 500), Id3Badge.Dose(2, 700))
        badge.properties[BODY_REGION.toInt()] = byteArrayOf(1)
        read(badge, ProcessPhase.FINISHED)

        val sent = id3Sent!!
        assertEquals("3000042", sent.serialNumber)
        assertEquals("3.1.0", sent.fwVer)
        // Each raw dose decodes to a record whose sequence number matches the badge's dose, and
        // the dose signature decodes to record type 1.
        assertEquals(listOf(1, 2), sent.doses.map { it.asDoseRecord()!!.header.sequenceNumber })
        assertEquals(1.toByte(), sent.doseSignature.asDoseRecord()!!.header.recordType)
        // The selector property reports the value 1 that the badge held before the command ran,
        // while the next assertion shows the command then wrote 2.
        assertEquals(listOf(1), sent.selectorProperties.map { it.data.single().toInt() })
        assertTrue(badge.properties[BODY_REGION.toInt()]!!.contentEquals(byteArrayOf(2)))
        // The reader must close the badge's session before the reading finishes.
        assertTrue(!badge.isSessionOpen)
    }

    @Test
    fun anId3DoseTransferThatKeepsFailingEndsInAnError() {
        val badge = Id3Badge("ID3-0044", "00:11:22:33:44:07", "3000044", Instant.now())
        badge.doses += Id3Badge.Dose(1, 500)
        badge.failingResultDataReads = 100 // the consumer's error threshold
        read(badge, ProcessPhase.ERROR)
        assertNull(id3Sent)
    }

    @Test
    fun aNameOfNoFamilyIsAnInvalidBadge() {
        val badge = Id2PlusBadge("Thermo-7", "00:11:22:33:44:03", "1234568", Instant.now())
        // The badge is advertised directly instead of through read(), because no end phase follows
        // an invalid badge.
        badge.advertise(adapter)
        assertEquals(ScanningStatus.OK, CommunicationCompat.startScanningBadges(app))
        await { invalidBadgeSeen }
        // An invalid badge is reported without any connection being attempted.
        assertTrue(ProcessPhase.CONNECTING_BADGE !in phases)
    }

    @Test
    fun theGateKeeperCanRefuseABadge() {
        refusedSerial = "3000043"
        read(Id3Badge("ID3-0043", "00:11:22:33:44:04", refusedSerial, Instant.now()), ProcessPhase.ERROR)
        assertNull(id3Sent)
        assertTrue(badgeReadingErrors.single().detail is GateKeeperError)
    }

    @Test
    fun aBadgeThatStopsAnsweringTimesOut() {
        val badge = Id2PlusBadge("Instadose-2", "00:11:22:33:44:05", "1234569", Instant.now())
        // The badge advertises but never answers, so the connect timeout ends the reading and
        // exactly one error is recorded.
        badge.isAnswering = false
        read(badge, ProcessPhase.TIMED_OUT)
        assertNull(id2PlusSent)
        assertEquals(1, badgeReadingErrors.size)
    }

    @Test
    fun aBadgeThatTimesOutAgainIsSkippedUntilItsNewExpiry() {
        // Sets a timed-out expiry of 1500. The test waits past it once, then checks that the badge
        // is skipped while the renewed expiry lasts.
        updateCommunicationTimeIntervals(CommunicationTimeIntervals(rescanDelay = 10, connectTimeout = 300, timedOutExpiry = 1500))
        val badge = Id2PlusBadge("Instadose-2", "00:11:22:33:44:06", "1234570", Instant.now())
        badge.isAnswering = false
        read(badge, ProcessPhase.TIMED_OUT)
        // Sleeping past the expiry lets the second read() connect and time out again, which puts
        // the badge back on the timed-out list with a fresh expiry.
        Thread.sleep(1600)
        await { stopScanningBadges(app) }
        phases.clear()
        read(badge, ProcessPhase.TIMED_OUT)
        await { stopScanningBadges(app) }
        phases.clear()
        assertEquals(ScanningStatus.OK, CommunicationCompat.startScanningBadges(app))
        // Gives the scanner about 300 ms of idling, well inside the new expiry, to see the badge.
        // The absence of a CONNECTING_BADGE phase shows the badge was skipped.
        repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertTrue(ProcessPhase.CONNECTING_BADGE !in phases)
    }

    /** Scans with the badge advertising and waits until the reading ended in [end] and scanning goes on. */
    private fun read(badge: stubs.badge.StandInBadge, end: ProcessPhase) {
        badge.advertise(adapter)
        assertEquals(ScanningStatus.OK, CommunicationCompat.startScanningBadges(app))
        await {
            // For example, phases LOOKING_FOR_BADGES, CONNECTING_BADGE, FINISHED,
            // LOOKING_FOR_BADGES give i = 2 and a last LOOKING_FOR_BADGES at 3, so the wait ends.
            // An end phase with no later LOOKING_FOR_BADGES keeps it waiting.
            val i = phases.indexOf(end)
            i >= 0 && phases.lastIndexOf(ProcessPhase.LOOKING_FOR_BADGES) > i
        }
    }

    /**
     * Polls every 10 ms and idles the main looper each time so posted callbacks run. It fails
     * after ten seconds with an IllegalStateException whose message lists the phases seen so far.
     */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out, phases = $phases" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private companion object {
        /**
         * A single property index, used by the config package's selectors and command and by the
         * badge's properties map.
         */
        const val BODY_REGION: Byte = 9
    }
}
