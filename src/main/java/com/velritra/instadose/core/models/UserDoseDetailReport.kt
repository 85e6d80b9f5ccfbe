/*
 * Holds one user's dose detail record: identity and employee fields, local and server exposure
 * dates, eye, deep and shallow dose readings with year, quarter and lifetime values for each, and
 * anomaly, calendar-read and body region markers.
 */
package com.velritra.instadose.core.models

import java.util.Date

/**
 * Every property has a default, so Kotlin also emits a no-argument constructor; strings start
 * empty, dates null, hasAnomaly false and isCalendarRead true. Dose values are strings, so numeric
 * use needs parsing.
 */
data class UserDoseDetailReport(
    var id: String = "", // record id
    var doseUnitOfMeasure: String = "",
    var createdDate: Date? = null,
    var userID: String = "",
    var userLastName: String = "",
    var userFirstName: String = "",
    var employeeID: String = "",
    var employeeType: String = "",
    var exposureDateLocal: Date? = null,
    var exposureDateServer: Date? = null,
    var doseEye: String = "",
    var doseDeep: String = "",
    var doseShallow: String = "",
    var eyeDoseDateYear: String = "",
    var eyeDoseDateQuarter: String = "",
    var eyeDoseDateLifetime: String = "",
    var deepDoseDateYear: String = "",
    var deepDoseDateQuarter: String = "",
    var deepDoseDateLifetime: String = "",
    var shallowDoseDateYear: String = "",
    var shallowDoseDateQuarter: String = "",
    var shallowDoseDateLifetime: String = "",
    var hasAnomaly: Boolean = false,
    var anomalyType: String = "",
    var isCalendarRead: Boolean = true,
    var bodyRegion: String = ""
)
