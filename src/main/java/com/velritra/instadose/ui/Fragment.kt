/*
 * Extension helpers for fragments: finding a fragment manager through the parent chain, showing
 * alert and processing dialogs, reading strings only while attached, and popping the back stack
 * down to a given depth. The processing dialog uses the manager chosen by selectFragmentManager,
 * so a nested fragment shows it from its outermost ancestor that has one.
 */
package com.velritra.instadose.ui

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

fun Fragment.selectFragmentManager(): FragmentManager? {
    // The parent chain is searched first, so the outermost ancestor's non-null manager is returned
    // ahead of this fragment's own.
    parentFragment?.selectFragmentManager()?.let { return it }
    return fragmentManager
}

fun Fragment.showSimpleAlertWith(message: String) {
    CustomDialogBuilder(context)
        .isCancelable { true }
        .withMessageText { message }
        .build()
        .show()
}

fun Fragment.showProcessingAlert(
    titleText: String = context?.getString(R.string.processing) ?: "",
    subtitleText: String = context?.getString(R.string.please_wait_with_dots) ?: ""
): ProcessingDialogFragment? = showProcessingDialog(context, titleText, subtitleText, selectFragmentManager())

/**
 * A detached fragment returns default without touching its context, and a null context also falls
 * back to default.
 */
fun Fragment.resourceString(@StringRes id: Int, default: String = ""): String = if (!isAdded) default else {
    context?.getString(id) ?: default
}

fun FragmentManager.clearBackStack(untilCount: Int = 0): Boolean {
    val currentCount = backStackEntryCount
    // Only an empty stack yields false; any other stack yields true, even when untilCount is at or
    // above the current count and nothing is popped.
    if (currentCount == 0) { return false }
    clear(currentCount, untilCount)
    return true
}

private fun FragmentManager.clear(
    currentCount: Int,
    untilCount: Int
): Int {
    // Counts down from the value read once rather than re-reading backStackEntryCount, since
    // popBackStack is queued; for example, currentCount 5 and untilCount 2 queue three pops.
    if (currentCount <= untilCount) return untilCount
    popBackStack()
    return clear(currentCount - 1, untilCount)
}
