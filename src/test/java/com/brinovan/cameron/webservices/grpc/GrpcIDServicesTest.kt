/*
 * Runs the ID2+ and ID3 gRPC client calls against a local stub server started for each test. Each
 * test checks both directions: what the client decodes from a stored config package, and what the
 * server holds after a read package is sent. A test first stores a package under a serial, fetches
 * it, then sends doses and inspects the server's recorded requests and read packages. The last
 * test covers an unknown serial and a stopped server, where failures come back as values rather
 * than exceptions.
 */
package com.brinovan.cameron.webservices.grpc

import com.brinovan.cameron.common.Configuration
import com.brinovan.cameron.common.updateDefaultConfiguration
import com.brinovan.cameron.models.NotOkay
import com.brinovan.cameron.models.Okay
import com.brinovan.cameron.models.grpc.id2plus.ReadPackage as Id2PlusReadPackage
import com.brinovan.cameron.models.grpc.id3.RawDeviceCommand
import com.brinovan.cameron.models.grpc.id3.ReadPackage as Id3ReadPackage
import com.brinovan.cameron.webservices.grpc.protos.Grpcdeviceservices
import com.brinovan.cameron.webservices.grpc.protos.getID3ParamsV2
import com.brinovan.cameron.webservices.grpc.protos.rawDeviceCommand
import com.brinovan.cameron.webservices.grpc.protos.returnedParams
import com.google.protobuf.BoolValue
import com.google.protobuf.ByteString
import com.google.protobuf.Int32Value
import com.google.protobuf.Timestamp
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.badge.Id3Badge
import stubs.grpc.GrpcIDServicesServer
import java.time.Instant
import com.brinovan.cameron.webservices.grpc.id2plus.fetchConfigPackage as fetchId2Plus
import com.brinovan.cameron.webservices.grpc.id2plus.sendReadPackage as sendId2Plus
import com.brinovan.cameron.webservices.grpc.id3.fetchConfigPackage as fetchId3
import com.brinovan.cameron.webservices.grpc.id3.sendReadPackage as sendId3

/**
 * Runs under Robolectric so Android classes resolve on the JVM.
 */
@RunWith(RobolectricTestRunner::class)
class GrpcIDServicesTest {

    private lateinit var server: GrpcIDServicesServer

    /**
     * Carries half a second, so conversions must keep nanos: ts gives 500000000 in its nanos
     * field.
     */
    private val deviceTime = Instant.parse("2026-03-01T10:20:30.5Z")

    /**
     * Builds a protobuf Timestamp from an Instant's whole seconds and nanos, the form the server
     * records times in.
     */
    private fun ts(instant: Instant) =
        Timestamp.newBuilder().setSeconds(instant.epochSecond).setNanos(instant.nano).build()

    @Before
    fun setUp() {
        server = GrpcIDServicesServer().start()
        // Points the client at the stub on localhost and its chosen port; the other arguments are
        // passed as they stand.
        updateDefaultConfiguration(Configuration("127.0.0.1", server.port, true, 1, 30000, false))
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun id2plusFetchesItsConfigPackageAndSendsItsReadPackage() {
        val cal = Instant.parse("2026-04-01T08:00:00Z")
        val utc = Instant.parse("2026-03-01T10:21:00Z")
        // The server answers fetches for a serial with the package stored under it.
        server.configPackages["1234567"] = Grpcdeviceservices.GetIDConfigPackageResp.newBuilder().apply {
            deviceID = 42
            serialNo = "1234567"
            setDDS(true)
            setDDCA(true)
            advtTime = Int32Value.of(5)
            connTime = Int32Value.of(6)
            addCal14(ts(cal))
            calCount15 = 1
            setUTCTime(ts(utc))
            updateTime = true
            modeID = Int32Value.of(3)
            measLat = Int32Value.of(7)
            keyLat = Int32Value.of(8)
            adv = BoolValue.of(true)
            commRet = Int32Value.of(9)
            commInt = Int32Value.of(10)
            diagInt = Int32Value.of(11)
            chambInfo = Int32Value.of(12)
            diagAdvInt = Int32Value.of(13)
        }.build()

        // The cast fails the test with ClassCastException if the fetch returned NotOkay.
        val cp = (fetchId2Plus("1234567", deviceTime) as Okay).value
        // Numeric ids come back as strings: deviceID 42 as "42", modeID 3 as "3".
        assertEquals(listOf("42", "1234567", "3"), listOf(cp.deviceID, cp.serialNumber, cp.modeID))
        // lastAck is -1 because the package sets none; the wrapped Int32 values arrive unwrapped.
        assertEquals(listOf(-1, 5, 6, 1, 7, 8, 9, 10, 11, 12, 13),
            listOf(cp.lastAck, cp.advtTime, cp.connTime, cp.calCount, cp.measLat, cp.keyLat,
                cp.commRet, cp.commInt, cp.diagInt, cp.chambInfo, cp.diagAdvInt))
        assertEquals(listOf(cal), cp.cal)
        assertEquals(utc, cp.utcTime)
        // DNR and DDC were never set, so they read false.
        assertEquals(listOf(true, true, false, true, false, true),
            listOf(cp.isTimeUpdated, cp.isAdv, cp.isDNR, cp.isDDS, cp.isDDC, cp.isDDCA))
        // single() also proves that exactly one config request was made, carrying deviceTime as a
        // Timestamp.
        assertEquals(ts(deviceTime), server.configRequests.single().deviceTime)

        val doses = mutableListOf(byteArrayOf(1, 2, 3), byteArrayOf(4, 5, 6))
        val rp = Id2PlusReadPackage(appID = "Android", appVer = "3.5.0.1", mode = "3", fwVer = "2.1",
            readerID = "reader", gpsCoords = "0,0", serialNumber = "1234567", bat = 90, batMV = 3000,
            batRaw = 700, cpuTemp = 25, advCount = 4, measCount = 5, freeSpace = 6, dTime = deviceTime,
            doses = doses, updatedCalendar = 1, updatedDeviceProfile = 1, debug = "d", checksum = "c")
        // A null result means the send succeeded; failures come back as a non-null value with a
        // message.
        assertNull(sendId2Plus(rp))

        // !! and single() fail the test unless exactly one read package is held for the serial.
        val held = server.readPackages["1234567"]!!.single()
        assertEquals(listOf("Android", "3.5.0.1", "2.1", "reader", "0,0", "1234567", "d", "c"),
            listOf(held.appID, held.appVer, held.getFWVer(), held.readerID, held.getGPSCoords(), held.serialNo,
                held.debug, held.checkSum))
        // Most numbers reach the server wrapped and are read through value; the two update counts
        // are plain ints.
        assertEquals(listOf(3, 90, 3000, 700, 25, 4, 5, 6, 1, 1),
            listOf(held.modeID.value, held.bat.value, held.batMV.value, held.batRaw.value,
                held.getCPUTemp().value, held.advCnt.value, held.measCnt.value, held.freeSpace.value,
                held.updatedCalendar, held.updatedDeviceProfile))
        assertEquals(ts(deviceTime), held.getDTime())
        // Arrays are compared as lists, since ByteArray equality is by identity.
        assertEquals(doses.map { it.toList() }, held.rawDosesList.map { it.toByteArray().toList() })

        // The next fetch acknowledges the doses the server now holds.
        assertEquals(2, (fetchId2Plus("1234567", deviceTime) as Okay).value.lastAck)
    }

    @Test
    fun id3FetchesItsConfigPackageAndSendsItsReadPackage() {
        server.configPackages["7654321"] = Grpcdeviceservices.GetIDConfigPackageResp.newBuilder().apply {
            deviceID = 43
            serialNo = "7654321"
            // Set explicitly to 0, so the fetched lastAck is 0 and not the -1 of an unset field.
            lastAck = Int32Value.of(0)
            setID3ParamsV2(getID3ParamsV2 {
                // 200 does not fit a signed byte, so the client turns it into -56 (200 - 256).
                returnedParams = returnedParams { selectors += listOf(1, 200) }
                // One command per real CharType, skipping protobuf's UNRECOGNIZED. Each command's
                // bytes are the type number then 9, so types 0 to 2 give [0,9], [1,9] and [2,9].
                Grpcdeviceservices.CharType.values().filter { it != Grpcdeviceservices.CharType.UNRECOGNIZED }.forEach { type ->
                    rawDeviceCommands += rawDeviceCommand {
                        writeChar = type
                        rawDeviceCommand = ByteString.copyFrom(byteArrayOf(type.number.toByte(), 9))
                    }
                }
                rawDeviceCommandsSignature = ByteString.copyFrom(byteArrayOf(7, 7))
                updateScreen = true
                inCompliance = true
            })
        }.build()

        // The salt 5, 6 goes out with the request and is checked on the server side further down.
        val cp = (fetchId3("7654321", deviceTime, byteArrayOf(5, 6)) as Okay).value
        assertEquals(listOf("43", "7654321"), listOf(cp.deviceID, cp.serialNumber))
        assertEquals(0, cp.lastAck)
        // A known serial gets a device time back; the unknown serial in the last test gets null.
        assertNotNull(cp.dTime)
        assertFalse(cp.isDNR)
        assertArrayEquals(byteArrayOf(1, -56), cp.selectors)
        assertEquals((0..2).map { RawDeviceCommand(it, byteArrayOf(it.toByte(), 9)) }, cp.commands)
        // The server signs the commands from the salt it received, over any signature it holds.
        assertArrayEquals(Id3Badge.signatureOf(byteArrayOf(5, 6), (0..2).map { byteArrayOf(it.toByte(), 9) }), cp.commandSignature)
        assertTrue(cp.updateScreen && cp.inCompliance)
        assertArrayEquals(byteArrayOf(5, 6), server.configRequests.single().salt.toByteArray())

        val rp = Id3ReadPackage(appID = "Android", appVer = "3.5.0.1", fwVer = "3.0", readerID = "reader",
            serialNumber = "7654321", dTime = deviceTime, doses = mutableListOf(byteArrayOf(1, 1)),
            doseSignature = byteArrayOf(2, 2),
            selectorProperties = mutableListOf(Id3ReadPackage.PropertyData(4, byteArrayOf(3, 3))),
            selectorFailures = byteArrayOf(9))
        // ID3 read packages carry a dose signature and selector data instead of the ID2+ battery
        // and mode fields.
        assertNull(sendId3(rp))

        val held = server.readPackages["7654321"]!!.single()
        assertEquals(listOf("Android", "3.5.0.1", "3.0", "reader", "7654321"),
            listOf(held.appID, held.appVer, held.getFWVer(), held.readerID, held.serialNo))
        assertEquals(ts(deviceTime), held.getDTime())
        assertArrayEquals(byteArrayOf(1, 1), held.rawDosesList.single().toByteArray())
        assertArrayEquals(byteArrayOf(2, 2), held.doseSignature.toByteArray())
        // Selector properties and failures sit in the ID3 params of the held package.
        val property = held.getID3Params().selectorPropertiesList.single()
        assertEquals(4, property.selector)
        assertArrayEquals(byteArrayOf(3, 3), property.data.toByteArray())
        assertArrayEquals(byteArrayOf(9), held.getID3Params().selectorsFailed.toByteArray())
    }

    @Test
    fun unknownSerialAndNoServerAreReportedNotThrown() {
        // An unknown serial gets the default package (no lastAck: -1) and its read package is refused.
        val cp = (fetchId3("999", deviceTime, byteArrayOf()) as Okay).value
        assertEquals(-1, cp.lastAck)
        assertNull(cp.dTime)
        // A refused send returns an error whose message reports the ERROR response code.
        assertEquals("Response code is ERROR", sendId3(Id3ReadPackage(serialNumber = "999"))?.message)

        // Stopping early leaves no server, so both calls below fail on the connection.
        server.stop()
        // The fetch reports NotOkay and the send a non-null error; neither throws.
        assertTrue(fetchId2Plus("1234567", deviceTime) is NotOkay)
        assertNotNull(sendId2Plus(Id2PlusReadPackage(serialNumber = "1234567")))
    }
}
