/*
 * A dialog fragment with two number pickers for choosing a month and a year from startYear through
 * the current year, both preset to today. On Done, the chosen month and year become the first day
 * of that month at midnight, and the result is sent to the target fragment if it implements
 * OnDonePickingListener. The extension function at the end attaches a target and shows the dialog
 * in a back-stacked transaction, and it must run for a result to be delivered.
 */
package com.velritra.instadose.ui

import android.app.Dialog
import android.os.Bundle
import android.widget.Button
import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import java.util.Calendar
import java.util.Date
import java.util.Locale

class MonthYearPickerDialogFragment : DialogFragment() {

    interface OnDonePickingListener {
        fun onDonePickingMonthAndYearWith(info: Info)
    }

    data class Info(val date: Date?, val month: String, val year: Int)

    private val startYear = 2000 // Earliest selectable year

    private lateinit var monthPicker: NumberPicker
    private lateinit var yearPicker: NumberPicker

    /**
     * -1 until onCreateDialog reads the current calendar; the pickers are preset from these
     * values.
     */
    private var currentYear = -1
    private var currentMonth = -1

    companion object {
        fun newInstance() = MonthYearPickerDialogFragment()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = CustomDialog(context)
        dialog.setContentView(R.layout.fragment_dialog_month_year_picker)
        dialog.setCancelable(isCancelable)

        val calendar = Calendar.getInstance()

        currentYear = calendar.get(Calendar.YEAR)
        currentMonth = calendar.get(Calendar.MONTH)

        monthPicker = dialog.findViewById<NumberPicker>(R.id.monthPicker)
        yearPicker = dialog.findViewById<NumberPicker>(R.id.yearPicker)
        val doneButton = dialog.findViewById<Button>(R.id.doneButton)
        val cancelButton = dialog.findViewById<Button>(R.id.cancelButton)

        cancelButton.setOnClickListener { dialog.dismiss() }

        doneButton.setOnClickListener {
            (targetFragment as? OnDonePickingListener)?.apply {
                val cal = Calendar.getInstance()
                // The month picker's index is passed directly as the calendar month, which works
                // because the names below are ordered by their month numbers, so index 0 is the
                // month numbered 0.
                cal.set(yearPicker.value, monthPicker.value, 1, 0, 0, 0)

                onDonePickingMonthAndYearWith(Info(
                    cal.time,
                    cal.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()),
                    cal.get(Calendar.YEAR)
                ))
            } ?: return@setOnClickListener
            dismiss()
        }

        // Get a sorted array of the months
        val monthMap = calendar
            .getDisplayNames(Calendar.MONTH, Calendar.LONG, Locale.getDefault())
            .toList()
            .sortedBy { it.second }
            .toMap()
        // Sorting the name-to-number pairs by number and keeping the keys gives names in month
        // order; the picker index then equals the month number.
        val monthMapKeys = monthMap.keys.toTypedArray()

        // Set the min and max values of the month picker
        monthPicker.minValue = 0
        // With twelve month names this is 11, matching the highest month index.
        monthPicker.maxValue = monthMapKeys.size - 1

        // Set the month picker display values to be the monthMap keys
        monthPicker.displayedValues = monthMapKeys

        // Set the min and max values of the year picker
        yearPicker.minValue = startYear
        // Only years up to the current one can be chosen, and in the current year every month is
        // still offered.
        yearPicker.maxValue = currentYear

        // Initial values
        monthPicker.value = currentMonth
        yearPicker.value = currentYear

        return dialog
    }
}

// Show dialog fragment
fun FragmentManager?.showMonthYearPickerDialogFragmentWith(target: Fragment? = null): Boolean {
    // Returns false and shows nothing without both a manager and a target, since the result is
    // delivered through the target.
    if (this == null || target == null) return false

    // Create transaction
    val transaction = beginTransaction().addToBackStack(null)

    // Create fragment
    val dialog = MonthYearPickerDialogFragment.newInstance()

    // Add fragment
    dialog.apply {
        setTargetFragment(target, 0)
        // show commits the given transaction, which was already added to the back stack, so Back
        // removes the dialog.
        show(transaction, MonthYearPickerDialogFragment::class.java.simpleName)
    }

    return true
}
