/*
 * Adds one of four list screens (overdue devices, high doses, temperature-error doses, high-dosed
 * devices) on top of a caller-given container, each as its own back-stack entry with slide
 * animations. Each function first checks that it has a FragmentManager and a container id. It then
 * builds the fragment through that fragment's newInstance factory and runs a single transaction.
 * The tag constants name the added fragments in the FragmentManager.
 */
package com.velritra.instadose.activity

import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import com.velritra.instadose.ui.R

/**
 * Tags for the added fragments; a findFragmentByTag lookup returns the most recently added
 * fragment carrying the tag.
 */
const val HIGH_DOSES_FRAGMENT_TAG = "com.velritra.instadose.activity.highDosesFragmentTag"
const val TEMP_ERROR_DOSES_FRAGMENT_TAG = "com.velritra.instadose.activity.tempErrorDosesFragmentTag"
const val OVERDUE_DEVICES_FRAGMENT_TAG = "com.velritra.instadose.activity.overdueDevicesFragmentTag"

/**
 * Bundle extra keys; the string values themselves are the keys, so changing one stops
 * already-saved bundles from being read back.
 */
const val ACTIVITY_CHILD_FRAGMENT_CONTAINER_ID_BUNDLE_EXTRA = "com.velritra.instadose.activity.childFragmentContainerId"
const val ACTIVITY_LOCATION_ID_BUNDLE_EXTRA = "com.velritra.instadose.activity.locationId"
const val HIGH_DOSED_DEVICES_FRAGMENT_TAG = "com.velritra.instadose.activity.HIGH_DOSED_DEVICES_FRAGMENT"

const val ACTIVITY_DEVICE_ID_BUNDLE_EXTRA = "com.velritra.instadose.activity.ACTIVITY_DEVICE_ID_BUNDLE_EXTRA"

fun showOverdueDevicesFragment(fragmentManager: FragmentManager?,
                               @IdRes containerId: Int? = null,
                               locationId: String = ""): Boolean {
    // If either argument is null, nothing is added and false is returned, so the caller can tell
    // that the screen did not open.
    if (fragmentManager == null || containerId == null) {
        return false
    }

    // This factory takes the container id first, while the other three factories take the location
    // id first.
    val fragmentToAdd = OverdueDevicesFragment.newInstance(containerId, locationId)

    val transaction = fragmentManager.beginTransaction()

    // Using add rather than replace keeps the current fragment in the container beneath the new
    // one. The four animations are enter, exit, pop-enter and pop-exit. commitAllowingStateLoss
    // lets the commit run even after the activity has saved its state, but the change can then be
    // lost if the activity is recreated.
    transaction
            .setCustomAnimations(R.anim.slide_to_left, R.anim.slide_to_right,
                    R.anim.slide_to_left, R.anim.slide_to_right)
            .add(containerId, fragmentToAdd, OVERDUE_DEVICES_FRAGMENT_TAG)
            .addToBackStack(OVERDUE_DEVICES_FRAGMENT_TAG)
            .commitAllowingStateLoss()

    return true
}

fun showHighDosesFragment(fragmentManager: FragmentManager? = null,
                          @IdRes containerId: Int? = null,
                          locationId: String = "",
                          deviceId: String = ""): Boolean {
    // A null manager or container id returns false without a transaction; deviceId defaults to an
    // empty string and is passed to the factory unchanged.
    if (fragmentManager == null || containerId == null) {
        return false
    }

    val fragmentToAdd = HighDosesFragment.newInstance(locationId, containerId, deviceId)

    val transaction = fragmentManager.beginTransaction()

    transaction
            .setCustomAnimations(R.anim.slide_to_left, R.anim.slide_to_right,
                    R.anim.slide_to_left, R.anim.slide_to_right)
            .add(containerId, fragmentToAdd, HIGH_DOSES_FRAGMENT_TAG)
            .addToBackStack(HIGH_DOSES_FRAGMENT_TAG)
            .commitAllowingStateLoss()

    return true
}


fun showTempErrorDosesFragment(fragmentManager: FragmentManager? = null,
                               @IdRes containerId: Int? = null,
                               locationId: String = ""): Boolean {
    if (fragmentManager == null || containerId == null) {
        return false
    }

    val fragmentToAdd = TempErrorDosesFragment.newInstance(locationId, containerId)

    val transaction = fragmentManager.beginTransaction()

    transaction
            .setCustomAnimations(R.anim.slide_to_left, R.anim.slide_to_right,
                    R.anim.slide_to_left, R.anim.slide_to_right)
            .add(containerId, fragmentToAdd, TEMP_ERROR_DOSES_FRAGMENT_TAG)
            .addToBackStack(TEMP_ERROR_DOSES_FRAGMENT_TAG)
            .commitAllowingStateLoss()

    return true

}


fun showHighDosedDevicesFragment(fragmentManager: FragmentManager? = null,
                                 @IdRes containerId: Int? = null,
                                 locationId: String = ""): HighDosedDevicesFragment? {
    // Unlike the other three functions, this one returns the added fragment itself, or null when
    // the manager or container id is missing.
    if (fragmentManager == null || containerId == null) {
        return null
    }

    val fragmentToAdd = HighDosedDevicesFragment.newInstance(locationId, containerId)

    val transaction = fragmentManager.beginTransaction()

    transaction
            .setCustomAnimations(R.anim.slide_to_left, R.anim.slide_to_right,
                    R.anim.slide_to_left, R.anim.slide_to_right)
            .add(containerId, fragmentToAdd, HIGH_DOSED_DEVICES_FRAGMENT_TAG)
            .addToBackStack(HIGH_DOSES_FRAGMENT_TAG)
            .commitAllowingStateLoss()

    // The instance is returned as soon as commitAllowingStateLoss schedules the transaction, so it
    // may not yet be attached or have a view.
    return fragmentToAdd
}
