@file:JvmName("DebugOptionNavigationKt")

package com.velritra.instadose.debugoption

import androidx.fragment.app.FragmentManager

/**
 * Also used as the argument key in newInstance and onCreate, so both sides must read the same
 * constant.
 */
const val CHILD_FRAGMENT_CONTAINER_ID_BUNDLE_EXTRA = "com.velritra.instadose.debugoption.CHILD_FRAGMENT_CONTAINER_ID_BUNDLE_EXTRA"
const val DEBUG_OPTION_FRAGMENT_TAG = "com.velritra.instadose.debugoption.DEBUG_OPTION_FRAGMENT_TAG"
/**
 * Displays the DebugOptionFragment.
 * This function starts a new fragment transaction to show the DebugOptionFragment in the specified container.
 *
 * @param fragmentManager The FragmentManager to use for the transaction.
 * @param containerId The ID of the container where the fragment should be displayed.
 * @return The DebugOptionFragment if it was successfully shown, otherwise null.
 */
fun showDebugOptionFragment(fragmentManager: FragmentManager? = null, containerId: Int? = null): DebugOptionFragment? {
    // Either argument missing means nothing is shown and null is returned, so callers must handle
    // null.
    if (fragmentManager == null || containerId == null) return null

    // The transaction runs inside apply so the fragment is added before it is returned.
    val fragment = DebugOptionFragment.newInstance(containerId).apply {
        // The same pair of animations is used for enter/exit and for pop enter/pop exit.
        fragmentManager.beginTransaction().setCustomAnimations(
            com.velritra.instadose.ui.R.anim.slide_to_left,
            com.velritra.instadose.ui.R.anim.slide_to_right,
            com.velritra.instadose.ui.R.anim.slide_to_left,
            com.velritra.instadose.ui.R.anim.slide_to_right,
        ).add(containerId, this, DEBUG_OPTION_FRAGMENT_TAG)
            .addToBackStack(DEBUG_OPTION_FRAGMENT_TAG)
            .commitAllowingStateLoss()
    }

    return fragment
}
