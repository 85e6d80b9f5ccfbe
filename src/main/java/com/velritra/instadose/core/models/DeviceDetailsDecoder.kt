/*
 * Builds a DeviceDetails record from a string-keyed property map. decode creates an empty
 * DeviceDetails and fills its item through the injected item decoder. It then copies each
 * remaining field from its own key in the same map. A missing or null key gives an empty string
 * for text fields and false for flags, and the pending-calendar timestamp goes through the
 * injected date formatter.
 */
package com.velritra.instadose.core.models

/**
 * Both collaborators have default instances, so callers can pass other implementations without
 * changing decode.
 */
class DeviceDetailsDecoder constructor(
    private val itemDecoder: Decoding<DeviceListItem> = DeviceListItemDecoder(),
    private val dateFormatter: IDateFormatter = DateFormatter()
) : Decoding<DeviceDetails> {
    override fun decode(properties: Map<String, Any?>): DeviceDetails {
        val deviceDetails = DeviceDetails()
        // The item decoder receives the whole map, not a subset, so it reads its own keys from the
        // same properties used below.
        deviceDetails.item = itemDecoder.decode(properties)
        deviceDetails.sku = properties["SKU"]?.toString().orEmpty()
        deviceDetails.color = properties["Color"]?.toString().orEmpty()
        deviceDetails.profileStatus = properties["ProfileStatus"]?.toString().orEmpty()
        // The value is turned into text before toBoolean, so true or "TRUE" gives true, while "1",
        // "yes" or a missing key gives false.
        deviceDetails.isPrimary = properties["IsPrimary"]?.toString()?.toBoolean() ?: false
        deviceDetails.versionFirmware = properties["FirmwareVersion"]?.toString().orEmpty()
        deviceDetails.calendarID = properties["CalendarID"]?.toString().orEmpty()
        deviceDetails.calendarName = properties["CalendarName"]?.toString().orEmpty()
        deviceDetails.calendarStatus = properties["CalendarStatus"]?.toString().orEmpty()
        deviceDetails.calendarPendingID = properties["PendingCalendarID"]?.toString().orEmpty()
        deviceDetails.calendarPendingName = properties["PendingCalendarName"]?.toString().orEmpty()
        // A missing key still reaches toDate as an empty string, and the result in that case
        // depends on the formatter.
        deviceDetails.calendarPendingSince = dateFormatter.toDate(
            properties["CalendarPendingSince"]?.toString().orEmpty()
        )
        deviceDetails.role = properties["Role"]?.toString().orEmpty()
        deviceDetails.unitOfMeasure = properties["UOM"]?.toString().orEmpty()
        // The Deep, Shallow and Eye month, quarter, year and lifetime values are kept as raw text
        // and not parsed as numbers, so "12.5" stays "12.5", and the unit is stored separately
        // from UOM.
        deviceDetails.deepMonthToDate = properties["DeepMTD"]?.toString().orEmpty()
        deviceDetails.deepQuarterToDate = properties["DeepQTD"]?.toString().orEmpty()
        deviceDetails.deepYearToDate = properties["DeepYTD"]?.toString().orEmpty()
        deviceDetails.deepLifetimeToDate = properties["DeepLTD"]?.toString().orEmpty()
        deviceDetails.shallowMonthToDate = properties["ShallowMTD"]?.toString().orEmpty()
        deviceDetails.shallowQuarterToDate = properties["ShallowQTD"]?.toString().orEmpty()
        deviceDetails.shallowYearToDate = properties["ShallowYTD"]?.toString().orEmpty()
        deviceDetails.shallowLifetimeToDate = properties["ShallowLTD"]?.toString().orEmpty()
        deviceDetails.eyeMonthToDate = properties["EyeMTD"]?.toString().orEmpty()
        deviceDetails.eyeQuarterToDate = properties["EyeQTD"]?.toString().orEmpty()
        deviceDetails.eyeYearToDate = properties["EyeYTD"]?.toString().orEmpty()
        deviceDetails.eyeLifetimeToDate = properties["EyeLTD"]?.toString().orEmpty()
        deviceDetails.isReportShown = properties["ShowReports"]?.toString()?.toBoolean() ?: false
        deviceDetails.productName = properties["ProductName"]?.toString().orEmpty()
        return deviceDetails
    }
}
