/*
 * Groups one device's details in a mutable data class: a nested list item, product and firmware
 * strings, calendar assignment fields, and month, quarter, year and lifetime totals for three
 * categories, all kept as strings.
 */
package com.velritra.instadose.core.models

import java.util.Date

/**
 * Every property has a default, so DeviceDetails() builds an empty instance, and
 * calendarPendingSince is the only nullable property.
 */
data class DeviceDetails(
    var item: DeviceListItem= DeviceListItem(),

    var sku : String= "",
    var color : String= "",
    var profileStatus : String= "",
    var isPrimary : Boolean= false,
    var versionFirmware : String= "",


    var calendarID: String= "",
    var calendarName: String= "",
    var calendarStatus: String= "",
    var calendarPendingID: String= "",
    var calendarPendingName: String= "",
    var calendarPendingSince: Date? = null,
    var role: String= "",

    var unitOfMeasure : String= "",
    var deepMonthToDate: String= "",
    var deepQuarterToDate: String= "",
    var deepYearToDate: String= "",
    var deepLifetimeToDate: String= "",
    var shallowMonthToDate: String= "",
    var shallowQuarterToDate: String= "",
    var shallowYearToDate: String= "",
    var shallowLifetimeToDate: String= "",
    var eyeMonthToDate: String= "",
    var eyeQuarterToDate: String= "",
    var eyeYearToDate: String= "",
    var eyeLifetimeToDate: String= "",

    var isReportShown : Boolean = false,
    var productName: String = "",

)
