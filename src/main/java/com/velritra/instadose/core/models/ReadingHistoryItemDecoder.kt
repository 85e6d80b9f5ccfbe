/*
 * Builds a ReadingHistoryItem from a loosely typed property map keyed by fixed field names. Every
 * value is first turned into text with toString. Absent or null keys fall back to an empty string,
 * false or -1.0. The two exposure dates are parsed by the injected date formatter.
 */
package com.velritra.instadose.core.models

class ReadingHistoryItemDecoder(
    private val dateFormatter: IDateFormatter = DateFormatter()
) : Decoding<ReadingHistoryItem> {

    /**
     * Keys are matched exactly and are case-sensitive, so "id" would not fill id.
     */
    override fun decode(properties: Map<String, Any?>): ReadingHistoryItem {
        return ReadingHistoryItem().apply {
            id = properties["ID"]?.toString() ?: ""
            employeeID = properties["EmployeeID"]?.toString() ?: ""
            bodyRegion = properties["BodyRegion"]?.toString() ?: ""
            groupName = properties["GroupName"]?.toString() ?: ""
            locationName = properties["LocationName"]?.toString() ?: ""

            userID = properties["UserID"]?.toString() ?: ""
            userUsername = properties["UserName"]?.toString() ?: ""
            userLastName = properties["UserLastName"]?.toString() ?: ""
            userFirstName = properties["UserFirstName"]?.toString() ?: ""

            doseEye = properties["EyeDose"]?.toString() ?: ""
            doseDeep = properties["DeepDose"]?.toString() ?: ""
            doseShallow = properties["ShallowDose"]?.toString() ?: ""

            deviceID = properties["DeviceID"]?.toString() ?: ""
            deviceSerialNumber = properties["DeviceSerialNo"]?.toString() ?: ""

            // An absent date key still reaches toDate, as an empty string.
            exposureDateLocal = dateFormatter.toDate(properties["ExposureDateLocal"]?.toString() ?: "")
            exposureDateServer = dateFormatter.toDate(properties["ExposureDateServer"]?.toString() ?: "")

            // toBoolean gives true only for "true" in any letter case, so "1" or "yes" yields
            // false.
            isCalendarRead = properties["CalendarRead"]?.toString()?.toBoolean() ?: false

            anomalyType = properties["AnomalyType"]?.toString() ?: ""
            hasAnomaly = properties["HasAnomaly"]?.toString()?.toBoolean() ?: false
            // A value of "2.1" gives 2.1, while a value of "v2" or an absent key both give -1.0.
            hardwareVersion = properties["HardwareVersion"]?.toString()?.toDoubleOrNull() ?: -1.0
            productName = properties["ProductName"]?.toString() ?: ""
        }
    }

}
