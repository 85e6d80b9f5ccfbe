/*
 * Builds a UserDoseDetailReport from a loosely typed property map by copying each keyed value into
 * its matching field. Text fields go through stringValue, dates pass that same string to the
 * injected date formatter, and flags go through booleanValue with a fallback chosen for each key.
 * Each decode call fills a fresh report, and the formatter is the only state kept between calls.
 */
package com.velritra.instadose.core.models

/**
 * Any IDateFormatter can replace the default DateFormatter to change how the three date fields are
 * parsed.
 */
class UserDoseDetailReportDecoder(
    private val dateFormatter: IDateFormatter = DateFormatter()
) : Decoding<UserDoseDetailReport> {

    override fun decode(properties: Map<String, Any?>): UserDoseDetailReport {
        val item = UserDoseDetailReport()
        item.id = stringValue(properties, "ID")
        item.doseUnitOfMeasure = stringValue(properties, "DoseUnitOfMeasure")
        // A missing CreatedDate reaches the formatter as an empty string, so the result then
        // depends on the IDateFormatter in use.
        item.createdDate = dateFormatter.toDate(stringValue(properties, "CreatedDate"))
        item.userID = stringValue(properties, "UserID")
        item.userLastName = stringValue(properties, "UserLastName")
        item.userFirstName = stringValue(properties, "UserFirstName")
        item.employeeID = stringValue(properties, "EmployeeID")
        // The map key is "EmployeeIDType" even though the field is named employeeType.
        item.employeeType = stringValue(properties, "EmployeeIDType")
        item.exposureDateLocal = dateFormatter.toDate(stringValue(properties, "ExposureDateLocal"))
        item.exposureDateServer = dateFormatter.toDate(stringValue(properties, "ExposureDateServer"))
        item.doseEye = stringValue(properties, "EyeDose")
        item.doseDeep = stringValue(properties, "DeepDose")
        item.doseShallow = stringValue(properties, "ShallowDose")
        item.eyeDoseDateYear = stringValue(properties, "EyeYearToDate")
        item.eyeDoseDateQuarter = stringValue(properties, "EyeQuarterToDate")
        item.eyeDoseDateLifetime = stringValue(properties, "EyeLifetimeToDate")
        item.deepDoseDateYear = stringValue(properties, "DeepYearToDate")
        item.deepDoseDateQuarter = stringValue(properties, "DeepQuarterToDate")
        item.deepDoseDateLifetime = stringValue(properties, "DeepLifetimeToDate")
        item.shallowDoseDateYear = stringValue(properties, "ShallowYearToDate")
        item.shallowDoseDateQuarter = stringValue(properties, "ShallowQuarterToDate")
        item.shallowDoseDateLifetime = stringValue(properties, "ShallowLifetimeToDate")
        item.hasAnomaly = booleanValue(properties, "HasAnomaly", default = false)
        item.anomalyType = stringValue(properties, "AnomalyType")
        // Unlike HasAnomaly, an absent or null CalendarRead counts as read.
        item.isCalendarRead = booleanValue(properties, "CalendarRead", default = true)
        item.bodyRegion = stringValue(properties, "BodyRegion")
        return item
    }

    private fun stringValue(properties: Map<String, Any?>, key: String): String {
        // Any value is turned into text, so 1.5 becomes "1.5", while a missing or null value
        // becomes "".
        return properties[key]?.toString().orEmpty()
    }

    private fun booleanValue(properties: Map<String, Any?>, key: String, default: Boolean): Boolean {
        // The default applies only to a missing or null value; a present value other than "true"
        // in any letter case, such as "yes" or "1", gives false.
        return properties[key]?.toString()?.toBoolean() ?: default
    }
}
