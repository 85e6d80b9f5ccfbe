package com.velritra.instadose.core.models

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// A stateless helper class encapsulating date formatting logic
class DateFormatter(private val dateFormat:String = "yyyy-MM-dd'T'HH:mm:ss", private val locale: Locale = Locale.US) : IDateFormatter {

    override fun toDate(string:String):Date? {
        val date:Date? = try {
            // A new formatter per call means no SimpleDateFormat instance is shared between
            // threads.
            val formatter = SimpleDateFormat(dateFormat, locale)
            formatter.parse(string)
        }
        catch (e: ParseException) {
            null
        }

        return date
    }

    /**
     * Round-trips through the pattern to drop finer precision, e.g. 12:30:45.678 becomes
     * 12:30:45.000.
     */
    override fun toDate(date:Date?):Date? {
        val s: String? = SimpleDateFormat(dateFormat, locale).format(date)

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
