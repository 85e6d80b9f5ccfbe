/*
 * Opens the reports screen in one of two ways: as a separate activity started with an Intent that
 * carries the device id and assignee name, or as a fragment added into a given container with
 * slide animations and a back-stack entry. Each function does nothing and returns false when its
 * host is missing, and returns true once it has started or committed the screen. The constants are
 * shared keys for the extras and the fragment tag.
 */
package com.velritra.instadose.reports

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentManager
import com.velritra.instadose.ui.R

/**
 * The activity path carries only the device id and assignee name; the assignee id is not passed.
 */
fun showReportsActivityFrom(context: Context?,
                            deviceId: String,
                            assigneeName: String): Boolean {
  if (context == null) {
    return false
  }
  val reportsActivityIntent = Intent(context, ReportsActivity::class.java)
  reportsActivityIntent.putExtra(DEVICE_ID_BUNDLE_EXTRA, deviceId)
  reportsActivityIntent.putExtra(ASSIGNEE_NAME_BUNDLE_EXTRA, assigneeName)
  context.startActivity(reportsActivityIntent)
  return true
}

/**
 * reportsContainerId defaults to null, so a caller that omits it always gets false and no
 * fragment.
 */
fun showReportsFragmentUsing(fragmentManager: FragmentManager?,
                             reportsContainerId: Int? = null,
                             deviceId: String,
                             assigneeId: String,
                             assigneeName: String) : Boolean {
  if (fragmentManager == null || reportsContainerId == null) {
    return false
  }

  // The argument order differs from this function's own parameters: the assignee name comes before
  // the assignee id, and the container id goes last.
  val reportsFragment = ReportsFragment.newInstance(deviceId, assigneeName, assigneeId, reportsContainerId)
  fragmentManager.beginTransaction().run {
    setCustomAnimations(R.anim.slide_to_left,R.anim.slide_to_right, R.anim.slide_to_left, R.anim.slide_to_right)
    add(reportsContainerId, reportsFragment, REPORTS_FRAGMENT_TAG)
    // The back-stack entry uses the same tag, so pressing back pops this fragment and plays the
    // reverse slide animations.
    addToBackStack(REPORTS_FRAGMENT_TAG)
    // This commits even after the host has saved its state, so the transaction can be lost if the
    // host is recreated.
    commitAllowingStateLoss()
  }

  return true
}

internal const val DEVICE_ID_BUNDLE_EXTRA = "com.velritra.instadose.reports.DEVICE_ID"
internal const val ASSIGNEE_NAME_BUNDLE_EXTRA = "com.velritra.instadose.reports.ASSIGNEE_NAME"
internal const val ASSIGNEE_ID_BUNDLE_EXTRA = "com.velritra.instadose.reports.ASSIGNEE_ID"
internal const val REPORTS_FRAGMENT_TAG =  "com.velritra.instadose.reports.REPORTS_FRAGMENT_TAG"
internal const val REPORTS_CHILD_FRAGMENT_CONTAINER_ID_BUNDLE_EXTRA = "com.velritra.instadose.reports.REPORTS_CHILD_FRAGMENT_CONTAINER_ID_BUNDLE_EXTRA"
