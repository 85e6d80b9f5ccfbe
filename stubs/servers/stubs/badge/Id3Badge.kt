// Device stand-in (no badge here): an id3 badge (service F3F3AC40 with device properties AC41,
// result data AC42, backpack data AC43) that answers from what it holds: its properties by
// selector, clock, a salt per session, dose records with a signature, and the commands written.
package stubs.badge

import java.io.IOException
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.Instant
import java.time.ZoneOffset
import java.util.UUID

class Id3Badge(
    name: String,
    address: String,
    serialNumber: String,
    var clock: Instant,
    firmware: String = "3.1.0",
) : StandInBadge(name, address, SERVICE) {

    /** A dose the badge measured, sent as a record of type 0 until acknowledged. */
    data class Dose(val sequenceNumber: Int, val deep: Int)

    val doses = mutableListOf<Dose>()

    /** Property data by selector; commands written under a valid signature change it. */
    val properties = mutableMapOf(
        SERIAL_NUMBER to serialNumber.toByteArray() + ByteArray(8),
        FIRMWARE_VERSION to firmware.toByteArray() + ByteArray(4),
        SERVICE_STATUS to byteArrayOf(0),
    )

    /** How many of the next result-data reads fail, as a transfer that breaks off. */
    var failingResultDataReads = 0

    /** Backpack data written to AC43. */
    val backpack = mutableListOf<ByteArray>()

    var isSessionOpen = false
        private set

    private var selector = -1
    private var salt = byteArrayOf()
    private var commands = mutableListOf<ByteArray>()
    private var writeErrors = byteArrayOf()
    private var pending = ArrayDeque<ByteArray>()

    override val services = mapOf(SERVICE to listOf(DEVICE_PROPERTIES, RESULT_DATA, BACKPACK_DATA))

    override fun onConnected() {
        isSessionOpen = true
        salt = ByteArray(16).also { SecureRandom().nextBytes(it) }
    }

    override fun read(uuid: UUID): ByteArray? = when (uuid) {
        DEVICE_PROPERTIES -> when (selector) {
            CURRENT_TIME -> clock.atZone(ZoneOffset.UTC).let {
                bytesOf(it.year - 2000, it.monthValue, it.dayOfMonth, it.hour, it.minute, it.second)
            }
            WRITE_AUTHORIZATION -> salt
            WRITE_ERRORS -> writeErrors
            else -> properties[selector] ?: byteArrayOf()
        }
        RESULT_DATA -> if (failingResultDataReads-- > 0) throw IOException("result data read failed")
            else pending.removeFirstOrNull() ?: byteArrayOf()
        else -> null
    }

    override fun write(uuid: UUID, value: ByteArray): Boolean {
        when (uuid) {
            DEVICE_PROPERTIES -> writeProperty(value)
            RESULT_DATA -> if (value.size == 4) readDosesFrom(value) else commands.add(value.copyOf())
            BACKPACK_DATA -> backpack.add(value.copyOf())
            else -> return false
        }
        return true
    }

    private fun writeProperty(value: ByteArray) {
        val written = value[0].toInt()
        when {
            // [06] opens a write (and selects the salt); [06] + signature applies the commands
            written == WRITE_AUTHORIZATION && value.size > 1 -> finishWrite(value.copyOfRange(1, value.size))
            written == SESSION_CONTROL && value.size == 2 -> isSessionOpen = value[1].toInt() != 0
            value.size == 1 -> {
                selector = written
                if (written == WRITE_AUTHORIZATION) commands.clear()
            }
            else -> commands.add(value.copyOf())
        }
    }

    /** Commands under a signature other than [signatureOf] are refused and listed as write errors. */
    private fun finishWrite(signature: ByteArray) {
        if (signatureOf(salt, commands).contentEquals(signature)) {
            commands.forEach { properties[it[0].toInt()] = it.copyOfRange(1, it.size) }
            writeErrors = byteArrayOf()
        } else {
            writeErrors = ByteArray(commands.size) { commands[it][0] }
        }
        commands.clear()
    }

    /**
     * [behaviour, sequence 3 bytes LE]: behaviour 1 drops the records before the sequence, 2 only
     * starts from it. The records then come in chunks of up to 180 bytes, a signature record last.
     */
    private fun readDosesFrom(value: ByteArray) {
        val start = (value[1].toInt() and 0xff) or ((value[2].toInt() and 0xff) shl 8) or
            ((value[3].toInt() and 0xff) shl 16)
        if (value[0].toInt() == 1) doses.removeAll { it.sequenceNumber < start }
        val records = doses.filter { it.sequenceNumber >= start }
            .map { record(0, it.sequenceNumber, bytesOf(it.deep, it.deep shr 8, it.deep shr 16)) }
        if (records.isEmpty()) {
            pending = ArrayDeque()
            return
        }
        val digest = MessageDigest.getInstance("SHA-256")
        records.forEach { digest.update(it) }
        val signature = record(1, records.size, digest.digest())
        pending = ArrayDeque((records.reduce { a, b -> a + b } + signature).chunks(180))
    }

    /** Type, sequence 3 bytes LE, payload length, payload. */
    private fun record(type: Int, sequenceNumber: Int, payload: ByteArray) =
        bytesOf(type, sequenceNumber, sequenceNumber shr 8, sequenceNumber shr 16, payload.size) + payload

    companion object {
        val SERVICE: UUID = UUID.fromString("F3F3AC40-AB18-11E8-81E9-B827EBA58F31")
        val DEVICE_PROPERTIES: UUID = UUID.fromString("F3F3AC41-AB18-11E8-81E9-B827EBA58F31")
        val RESULT_DATA: UUID = UUID.fromString("F3F3AC42-AB18-11E8-81E9-B827EBA58F31")
        val BACKPACK_DATA: UUID = UUID.fromString("F3F3AC43-AB18-11E8-81E9-B827EBA58F31")
        const val CURRENT_TIME = 1
        const val FIRMWARE_VERSION = 3
        const val SERIAL_NUMBER = 4
        const val WRITE_AUTHORIZATION = 6
        const val SESSION_CONTROL = 16
        const val WRITE_ERRORS = 0x21
        const val SERVICE_STATUS = 0x22

        /** What a config source signs for this badge: SHA-256 over the salt and the commands. */
        fun signatureOf(salt: ByteArray, commands: List<ByteArray>): ByteArray =
            MessageDigest.getInstance("SHA-256").run {
                update(salt)
                commands.forEach { update(it) }
                digest()
            }
    }
}
