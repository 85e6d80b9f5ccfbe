package com.velritra.instadose.alara

import android.content.Context
import androidx.core.content.ContextCompat
import com.velritra.instadose.core.models.DateFormatter
import java.util.Date

/**
 * A null level means no limit was reached and falls back to the normal text colour.
 */
fun colorFor(alaraLimitLevel: AlaraLimitLevel?, context: Context): Int {
    return when (alaraLimitLevel) {
        AlaraLimitLevel.RED -> ContextCompat.getColor(context, com.velritra.instadose.ui.R.color.red_color)
        AlaraLimitLevel.YELLOW -> ContextCompat.getColor(context, com.velritra.instadose.ui.R.color.yellow_color)
        null -> ContextCompat.getColor(context, com.velritra.instadose.ui.R.color.text_color)
    }
}

/**
 * A null date, or one the formatter cannot render, leaves only the prefix text.
 */
fun doseReadingDateTextWith(date: Date?): String {
    val dateFormatter = DateFormatter("MM/dd/yyyy")
    return "Dose Reading from: ${dateFormatter.toDateString(date) ?: ""}"
}

fun doseUnitOfMeasureTextWith(unit: String): String {
    // An empty unit gives an empty string so no label shows.
    return if (unit.isEmpty()) "" else "Dose reported in $unit"
}
