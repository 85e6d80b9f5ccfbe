/*
 * Holds the criteria for a reading history report query. The secondary constructor caps reads at
 * 250 and sets a window from two years before today to two years and one day after, with both
 * dates passed through the date formatter.
 */
package com.velritra.instadose.core.models

import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

data class ReadingHistoryReportFilter(
    var userID: String? = null,
    var groupID: String? = null,
    var locationID: String? = null,
    var deviceID: String? = null,
    var periodEnd: Date? = null,
    var periodBegin: Date? = null,
    var takenBy: TakenBy = TakenBy.ALL,
    var maxReads: Int? = null
) {
    // needed to set some default
    constructor(dateFormatter: IDateFormatter = DateFormatter()) : this(
        maxReads = 250
    ) {
        val cal: Calendar = Calendar.getInstance()
        val day: Int = cal.get(Calendar.DAY_OF_MONTH)
        val year: Int = cal.get(Calendar.YEAR)
        val month: Int = cal.get(Calendar.MONTH)

        // When this branch is taken, both period dates stay null and only maxReads is set.
        if (year <= 1) {
            return;
        } else {
            var cal_begin: Calendar = GregorianCalendar(year-2,month,day);
            // GregorianCalendar is lenient by default, so day+1 rolls over month ends: 31 January
            // 2024 gives an end of 1 February 2026.
            var cal_end: Calendar = GregorianCalendar(year+2,month,day+1);

            periodBegin = dateFormatter.toDate(cal_begin.time);
            periodEnd = dateFormatter.toDate(cal_end.time);
        }
    }

}
