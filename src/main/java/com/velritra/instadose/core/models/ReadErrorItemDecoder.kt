/*
 * Builds a ReadErrorItem from a loosely typed property map, reading each key by exact name. Most
 * values become strings, the two local and server exposure dates go through DateFormatter.toDate,
 * and CalendarRead becomes a boolean.
 */
package com.velritra.instadose.core.models

class ReadErrorItemDecoder : Decoding<ReadErrorItem> {
    override fun decode(properties: Map<String, Any?>): ReadErrorItem {
        val formatter = DateFormatter()
        // A missing key or null value yields "" rather than an error, and non-string values use
        // toString, so 42 becomes "42".
        val id = properties["ID"]?.toString() ?: ""
        val exposureDate = properties["ExposureDate"]?.toString() ?: ""
        val exposureTime = properties["ExposureTime"]?.toString() ?: ""
        val exposureDateLocal = properties["ExposureDateLocal"]?.toString() ?: ""
        // An absent date key still reaches toDate, as an empty string.
        val exposureDateLocal1 = formatter.toDate(exposureDateLocal)
        val exposureDateServer = properties["ExposureDateServer"]?.toString() ?: ""
        val exposureDateServer1 = formatter.toDate(exposureDateServer)
        val userId = properties["UserID"]?.toString() ?: ""
        val lastName = properties["UserLastName"]?.toString() ?: ""
        val firstName = properties["UserFirstName"]?.toString() ?: ""
        val locationName = properties["LocationName"]?.toString() ?: ""
        val groupName = properties["GroupName"]?.toString() ?: ""
        val deviceId = properties["DeviceID"]?.toString() ?: ""
        val serialNumber = properties["DeviceSerialNo"]?.toString() ?: ""
        // String?.toBoolean() is true only for a non-null, case-insensitive "true", so "1", "yes"
        // or a missing key give false.
        val calendarRead = properties["CalendarRead"]?.toString().toBoolean() ?: false
        val anomalyType = properties["AnomalyType"]?.toString() ?: ""
        val bodyRegion = properties["BodyRegion"]?.toString() ?: ""
        // Arguments are positional, so swapping two adjacent String fields here compiles but
        // mislabels data.
        return ReadErrorItem(
            id,
            exposureDate,
            exposureTime,
            exposureDateLocal1,
            exposureDateServer1,
            userId,
            lastName,
            firstName,
            locationName,
            groupName,
            deviceId,
            serialNumber,
            calendarRead,
            anomalyType,
            bodyRegion
        )
    }
}
