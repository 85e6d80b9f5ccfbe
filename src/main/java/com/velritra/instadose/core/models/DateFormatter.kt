/*
 * Converts between Date and text with SimpleDateFormat, splits date gaps into units, and reads
 * month data from a Calendar. DateFormatter builds a new formatter on each call from its pattern
 * and locale, so instances keep no changing state. getPreviousMonthUsing shifts a date back one
 * month and then runs the Calendar readers on it.
 */
package com.velritra.instadose.core.models

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import org.joda.time.DateTime
import org.joda.time.Months
import org.joda.time.Years

// A stateless helper class encapsulating date formatting logic
class DateFormatter(private val dateFormat:String = "yyyy-MM-dd'T'HH:mm:ss", private val locale: Locale = Locale.US) : IDateFormatter {

    /**
     * Returns null when parsing fails; parse reads from the start of the string, so text after a
     * match is ignored.
     */
    override fun toDate(string:String):Date? {
        val date:Date? = try {
            val formatter = SimpleDateFormat(dateFormat, locale)
            formatter.parse(string)
        }
        catch (e: ParseException) {
            null
        }

        return date
    }

    /**
     * Formats and reparses the date, so fields missing from the pattern are dropped; with the
     * default pattern, milliseconds become zero. A null date gives null.
     */
    override fun toDate(date:Date?):Date? {
        val s: String? = if (date != null) SimpleDateFormat(dateFormat, locale).format(date) else null

        return if(s != null) {
            toDate(s)
        } else {
            null
        }
    }

    override fun toDateString(date: Date?): String? {
        if (date == null) {
            return null
        }
        val formatter = SimpleDateFormat(dateFormat, locale)
        return formatter.format(date)
    }

}

// Keeps the first 19 characters (date and time) and rewrites the zone suffix
// as "+HHmm"/"-HHmm", falling back to "+0000" when no offset sign is present.
fun parseServerDateString(string: String): String {
    // Strings shorter than 19 characters have no room for a zone suffix and come back unchanged.
    if (string.length <= 18) {
        return string
    }

    // The inclusive range 0..18 keeps 19 characters. A timestamp followed by ".000-05:00" yields
    // the timestamp plus "-0500", and one followed by "Z" yields "+0000".
    val stringOfDate = string.slice(0..18)
    val stringOfTimeZone = string.slice(19 until string.length)
    val indexOfTimeZoneSign =
        stringOfTimeZone.indexOfFirst { sign -> sign == '-' || sign == '+' }

    val timeZone =
        if (indexOfTimeZoneSign != -1) {
            stringOfTimeZone.slice(indexOfTimeZoneSign until stringOfTimeZone.length)
                .replace(":", "")
        }
        else {
            "+0000"
        }

    return "$stringOfDate$timeZone"
}

/**
 * Each field is the whole difference in its own unit, not a remainder, so 90 minutes gives minute
 * 90 and hour 1. Values truncate toward zero and are negative when to precedes from. Years and
 * months compare the two dates at the start of the day.
 */
internal fun dateComponents(from: Date, to: Date): DateComponents {
    val diffInMillisecs = to.time - from.time
    val seconds = TimeUnit.SECONDS.convert(diffInMillisecs, TimeUnit.MILLISECONDS)
    val minutes = TimeUnit.MINUTES.convert(diffInMillisecs, TimeUnit.MILLISECONDS)
    val hours = TimeUnit.HOURS.convert(diffInMillisecs, TimeUnit.MILLISECONDS)
    val days = TimeUnit.DAYS.convert(diffInMillisecs, TimeUnit.MILLISECONDS)
    val weeks = days / 7

    val dateFrom = DateTime(from).withTimeAtStartOfDay()
    val dateTo = DateTime(to).withTimeAtStartOfDay()

    val monthsBetween = Months.monthsBetween(dateFrom, dateTo).months
    val yearsBetween = Years.yearsBetween(dateFrom, dateTo).years

    return DateComponents(
        year = yearsBetween.toLong(),
        month = monthsBetween.toLong(),
        week = weeks,
        day = days,
        hour = hours,
        minute = minutes,
        second = seconds
    )
}

fun getCurrentYearUsing(calendar: Calendar): Int {
    return calendar.get(Calendar.YEAR)
}

/**
 * Calendar months are zero-based, so January is 0.
 */
fun getCurrentMonthUsing(calendar: Calendar): Int {
    return calendar.get(Calendar.MONTH)
}

fun getCurrentMonthInShortFormatUsing(calendar: Calendar): String {
    val dateFormat = SimpleDateFormat("MMM", Locale.US)
    val date = calendar.time
    return dateFormat.format(date)
}

/**
 * The "MM" pattern yields the two-digit month number, such as "01" for January.
 */
fun getCurrentMonthInLongFormatUsing(calendar: Calendar): String {
    val dateFormat = SimpleDateFormat("MM", Locale.US)
    val date = calendar.time
    return dateFormat.format(date)
}

/**
 * Joda clamps the day when the earlier month is shorter, so a 31st moves to that month's last day.
 */
fun getPreviousMonthUsing(calendar: Calendar): PreviousMonth {
    val date = calendar.time
    val previousMonth = DateTime(date).minusMonths(1)
    val previousMonthCalendar = Calendar.getInstance()
    previousMonthCalendar.time = previousMonth.toDate()

    val currentYear = getCurrentYearUsing(previousMonthCalendar)
    val currentMonth = getCurrentMonthUsing(previousMonthCalendar)
    val currentMonthStringShortForm = getCurrentMonthInShortFormatUsing(previousMonthCalendar)
    val currentMonthStringLongForm = getCurrentMonthInLongFormatUsing(previousMonthCalendar)

    return PreviousMonth(
        year = currentYear,
        indexFormat = currentMonth,
        shortFormat = currentMonthStringShortForm,
        longFormat = currentMonthStringLongForm
    )
}
