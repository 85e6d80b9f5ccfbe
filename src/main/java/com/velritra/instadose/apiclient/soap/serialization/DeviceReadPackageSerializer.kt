/*
 * Turns a DeviceReadPackage into a ksoap2 SoapObject. Each reading becomes a string property,
 * added in a fixed order, and the dose list is nested as one child built by a separate list
 * serializer. Optional numeric readings and the download time are left out when unset, and every
 * other field is always written. Dates go through the injected IDateFormatter, which callers may
 * replace.
 */
package com.velritra.instadose.apiclient.soap.serialization

import com.velritra.instadose.apiclient.soap.extensions.addStringProperty
import com.velritra.instadose.core.models.DateFormatter
import com.velritra.instadose.core.models.DeviceReadPackage
import com.velritra.instadose.core.models.Dose
import com.velritra.instadose.core.models.IDateFormatter
import org.ksoap2.serialization.SoapObject

/**
 * Any list serializer whose items accept Dose (declared with in Dose) is allowed here. Such a
 * serializer only consumes items, so the narrowing to Dose in init changes only the type used when
 * serialize calls it.
 */
internal class DeviceReadPackageSerializer(
        private val dateFormatter: IDateFormatter = DateFormatter(),
        dosesSerializer: SoapObjectListSerializer<in Dose> = DosesSerializer()
) : SoapObjectSerializer<DeviceReadPackage>() {

    private val dosesSerializer: SoapObjectListSerializer<Dose>

    init {
        @Suppress("UNCHECKED_CAST")
        this.dosesSerializer = dosesSerializer as SoapObjectListSerializer<Dose>
    }

    override fun serialize(item: DeviceReadPackage): SoapObject {
        val serialized = SoapObject(namespace, name)

        serialized.addStringProperty("AppID", item.appID)
        serialized.addStringProperty("AppVer", item.appVer)
        serialized.addStringProperty("Mode", item.mode)
        serialized.addStringProperty("FWVer", item.fwVer)
        serialized.addStringProperty("ReaderID", item.readerID)
        serialized.addStringProperty("GPSCoords", item.gpsCoords)
        serialized.addStringProperty("SerialNo", item.serialNumber)

        // -1 marks a reading that is left out of the request
        if (item.bat != -1)
            serialized.addStringProperty("Bat", item.bat.toString())
        if (item.batMV != -1)
            serialized.addStringProperty("BatMV", item.batMV.toString())
        if (item.batRaw != -1)
            serialized.addStringProperty("BatRaw", item.batRaw.toString())
        if (item.cpuTemp != -1)
            serialized.addStringProperty("CPUTemp", item.cpuTemp.toString())
        if (item.advCount != -1)
            serialized.addStringProperty("AdvCnt", item.advCount.toString())
        if (item.measCount != -1)
            serialized.addStringProperty("MeasCnt", item.measCount.toString())
        if (item.freeSpace != -1)
            serialized.addStringProperty("FreeSpace", item.freeSpace.toString())
        // DTime is written only when dTime is set and the formatter yields a string. If either is
        // null, the element is absent.
        item.dTime?.let { dateFormatter.toDateString(it)?.let { serialized.addStringProperty("DTime", it) } }

        serialized.addStringProperty("UpdatedCalendar", item.updatedCalendar.toString())
        serialized.addStringProperty("UpdatedDeviceProfile", item.updatedDeviceProfile.toString())
        serialized.addStringProperty("Debug", item.debug)
        serialized.addStringProperty("Checksum", item.checksum)
        // CSF is printed as an unsigned byte, and CSV and CSEV as unsigned ints. A stored -1
        // therefore appears as 255 and 4294967295, not with a minus sign.
        serialized.addStringProperty("CSF", item.csf.toUByte().toString())
        serialized.addStringProperty("CSV", item.csv.toUInt().toString())
        serialized.addStringProperty("CSEV", item.csev.toUInt().toString())

        serialized.addProperty("Doses", dosesSerializer.serialize(item.doses))

        return serialized
    }
}
