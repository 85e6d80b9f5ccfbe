/*
 * Shows the month-and-year picker dialog for a target fragment and checks that the chosen month
 * and year come back through the target's OnDonePickingListener callback. The dialog is found by
 * its class's simple name.
 */
package com.velritra.instadose.ui

import android.widget.Button
import android.widget.NumberPicker
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class DialogsTest {

    /**
     * The target only records the Info it receives, so the test can read it after the dialog
     * closes.
     */
    class PickingFragment : Fragment(), MonthYearPickerDialogFragment.OnDonePickingListener {
        var picked: MonthYearPickerDialogFragment.Info? = null
        override fun onDonePickingMonthAndYearWith(info: MonthYearPickerDialogFragment.Info) { picked = info }
    }

    @Test
    fun monthYearPickerShowsAndReturnsTheChosenMonth() {
        Robolectric.buildActivity(FragmentActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            activity.setTheme(R.style.InstadoseTheme1)
            val target = PickingFragment()
            // The target is added without a view; it only needs to be attached to receive the
            // result.
            activity.supportFragmentManager.beginTransaction().add(target, "target").commitNow()

            // The function reports whether it showed the dialog.
            assertTrue(activity.supportFragmentManager.showMonthYearPickerDialogFragmentWith(target))
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = (activity.supportFragmentManager
                .findFragmentByTag(MonthYearPickerDialogFragment::class.java.simpleName) as MonthYearPickerDialogFragment).dialog!!
            assertTrue(dialog.isShowing)

            // The month picker takes Calendar's zero-based month constants, and the returned date
            // is checked against the same constant.
            dialog.findViewById<NumberPicker>(R.id.monthPicker).value = Calendar.MARCH
            dialog.findViewById<NumberPicker>(R.id.yearPicker).value = 2021
            dialog.findViewById<Button>(R.id.doneButton).performClick()
            shadowOf(Looper.getMainLooper()).idle()

            val picked = target.picked!!
            assertEquals(2021, picked.year)
            assertEquals(Calendar.getInstance().apply { time = picked.date!! }.get(Calendar.MONTH), Calendar.MARCH)
            // Pressing Done dismisses the dialog.
            assertTrue(!dialog.isShowing)
        }
    }
}
