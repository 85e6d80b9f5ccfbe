// Device stand-in (no badge here): an id2plus badge (device info 180a with serial 2a25 and
// firmware 2a28; dose service 9804c436 with device parameters 2a1e and dose reads 2a1c) that
// answers from what it holds: its serial, clock, firmware, dose records and the settings written.
package stubs.badge

import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.UUID

class Id2PlusBadge(
    name: String,
    address: String,
    val serialNumber: String,
    var clock: Instant,
    val firmware: String = "1.0.0",
) : StandInBadge(name, address, DOSE_SERVICE) {

    /** A dose the badge measured; kept as a normal 48-byte record until acknowledged. */
    data class Dose(val sequenceNumber: Int, val time: Instant, val deepLow: Int)

    val doses = mutableListOf<Dose>()

    /** Settings written to 2a1e, by selector (time, communication, calendar, ...). */
    val settings = mutableMapOf<Int, MutableList<ByteArray>>()

    private var parameterSelector = -1
    private var pending = ArrayDeque<ByteArray>()
    private var cursor = 0

    override val services = mapOf(
        DEVICE_INFO to listOf(SERIAL, FIRMWARE),
        DOSE_SERVICE to listOf(DEVICE_PARAMS, DOSE_READS),
    )

    override fun read(uuid: UUID): ByteArray? = when (uuid) {
        SERIAL -> serialNumber.toByteArray()
        FIRMWARE -> firmware.toByteArray() + ByteArray(4)
        DEVICE_PARAMS -> if (parameterSelector == TIME) timeBytes(clock) else byteArrayOf()
        DOSE_READS -> pending.removeFirstOrNull() ?: byteArrayOf()
        else -> null
    }

    override fun write(uuid: UUID, value: ByteArray): Boolean {
        when (uuid) {
            DEVICE_PARAMS -> writeParameter(value)
            DOSE_READS -> writeDoseRead(value)
            else -> return false
        }
        return true
    }

    private fun writeParameter(value: ByteArray) {
        val selector = value[0].toInt()
        parameterSelector = selector
        // [01,00] asks for the clock; [01, d, m, yy, h, min, s] sets it
        if (selector == TIME && value.size == 7) {
            clock = ZonedDateTime.of(2000 + value[3], value[2].toInt(), value[1].toInt(),
                value[4].toInt(), value[5].toInt(), value[6].toInt(), 0, ZoneOffset.UTC).toInstant()
        }
        settings.getOrPut(selector) { mutableListOf() }.add(value.copyOf())
    }

    /**
     * [00, lastAck lo, hi] drops the records up to lastAck; [05,00,00] starts over; [01,00,00]
     * sends the first record and [02,01,00] the next one, each in chunks then an empty read.
     */
    private fun writeDoseRead(value: ByteArray) {
        when (value[0].toInt()) {
            0 -> {
                val lastAck = (value[1].toInt() and 0xff) + 256 * (value[2].toInt() and 0xff)
                doses.removeAll { it.sequenceNumber <= lastAck }
                cursor = 0
            }
            5 -> cursor = 0
            1 -> { cursor = 0; sendRecord() }
            2 -> { cursor += 1; sendRecord() }
        }
    }

    private fun sendRecord() {
        pending = ArrayDeque(doses.getOrNull(cursor)?.let { normalRecord(it).chunks(20) } ?: emptyList())
    }

    /** Type 0, no error, sequence LE, d m yy h min s, DL and seven more 3-byte values, T1 values. */
    private fun normalRecord(dose: Dose): ByteArray {
        val record = ByteArray(48)
        record[2] = dose.sequenceNumber.toByte()
        record[3] = (dose.sequenceNumber shr 8).toByte()
        timeBytes(dose.time).copyInto(record, 4)
        for (i in 0..2) record[10 + i] = (dose.deepLow shr (8 * i)).toByte()
        return record
    }

    private fun timeBytes(time: Instant): ByteArray {
        val t = time.atZone(ZoneOffset.UTC)
        return bytesOf(t.dayOfMonth, t.monthValue, t.year - 2000, t.hour, t.minute, t.second)
    }

    companion object {
        val DEVICE_INFO: UUID = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb")
        val DOSE_SERVICE: UUID = UUID.fromString("9804c436-45ed-50e2-b577-c43ccb17079d")
        val SERIAL: UUID = UUID.fromString("00002a25-0000-1000-8000-00805f9b34fb")
        val FIRMWARE: UUID = UUID.fromString("00002a28-0000-1000-8000-00805f9b34fb")
        val DEVICE_PARAMS: UUID = UUID.fromString("00002a1e-0000-1000-8000-00805f9b34fb")
        val DOSE_READS: UUID = UUID.fromString("00002a1c-0000-1000-8000-00805f9b34fb")
        const val TIME = 0x01
    }
}
