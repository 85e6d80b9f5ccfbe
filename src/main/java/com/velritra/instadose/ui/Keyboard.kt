/*
 * Hides the soft keyboard for the view that currently has focus, returning false without acting
 * when there is no activity, no focused view or no window token.
 */
package com.velritra.instadose.ui

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

fun hideKeyboardFrom(activity: Activity?): Boolean {
    if (activity == null || activity.currentFocus == null || activity.currentFocus!!.windowToken == null)
        return false

    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)
    return true
}
