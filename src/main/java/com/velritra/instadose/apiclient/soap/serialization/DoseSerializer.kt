/*
 * Converts one Dose into a SoapObject whose child elements hold its counters, readings and
 * checksums as strings, in the order they are added. DosesSerializer applies it to every dose of a
 * DeviceReadPackage.
 */
package com.velritra.instadose.apiclient.soap.serialization

import com.velritra.instadose.apiclient.soap.extensions.addStringProperty
import com.velritra.instadose.core.models.DateFormatter
import com.velritra.instadose.core.models.Dose
import com.velritra.instadose.core.models.IDateFormatter
import org.ksoap2.serialization.SoapObject

internal class DoseSerializer(
        private val dateFormatter: IDateFormatter = DateFormatter()
) : SoapObjectSerializer<Dose>() {

    override fun serialize(item: Dose): SoapObject {
        val serialized = SoapObject(namespace, name)

        serialized.addStringProperty("ErrFlag", item.errFlag.toString())

        serialized.addStringProperty("ErrCode", item.errCode.toString())

        serialized.addStringProperty("RecType", item.recType.toString())

        serialized.addStringProperty("SeqNo", item.seqNumber.toString())

        // The read date becomes DoseRead only when readDate is set and the formatter returns a
        // non-null string. Otherwise that element is omitted and all the others are still written.
        item.readDate?.let { dateFormatter.toDateString(it)?.let { serialized.addStringProperty("DoseRead", it) } }

        serialized.addStringProperty("DL", item.dl.toString())

        serialized.addStringProperty("DLD", item.dld.toString())

        serialized.addStringProperty("DLT", item.dlt.toString())

        serialized.addStringProperty("DH", item.dh.toString())

        serialized.addStringProperty("DHD", item.dhd.toString())

        serialized.addStringProperty("DHT", item.dht.toString())

        serialized.addStringProperty("SL", item.sl.toString())

        serialized.addStringProperty("SLD", item.sld.toString())

        serialized.addStringProperty("SLT", item.slt.toString())

        serialized.addStringProperty("SH", item.sh.toString())

        serialized.addStringProperty("SHD", item.shd.toString())

        serialized.addStringProperty("SHT", item.sht.toString())

        serialized.addStringProperty("Info", item.info.toString())

        serialized.addStringProperty("DLT1", item.dlt1.toString())

        serialized.addStringProperty("DHT1", item.dht1.toString())

        serialized.addStringProperty("SLT1", item.slt1.toString())

        serialized.addStringProperty("SHT1", item.sht1.toString())

        // Both checksum fields go through toUByte, so only values from 0 to 255 appear; for
        // example, -1 is written as 255. Unlike the package-level CSV, this CSV is limited to a
        // byte.
        serialized.addStringProperty("CSF", item.csf.toUByte().toString())

        serialized.addStringProperty("CSV", item.csv.toUByte().toString())

        return serialized
    }
}
