/*
 * Holds the bundle-extra keys and fragment tags shared by the ALARA screens, plus two launchers
 * that show a wearers list or a limit detail page. Each launcher builds the fragment through its
 * newInstance, adds it to the given container with slide animations and records it on the back
 * stack under its tag. Each launcher does nothing and returns false when the fragment manager or
 * container id is null. The key values must match what the fragments write and read, including the
 * literal copies used by AlaraWearersFragment.
 */
package com.velritra.instadose.alara

import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import com.velritra.instadose.core.models.AlaraLevelClassification

/**
 * This file is intended to supply the necessary constant keys and functions used for
 * navigation within the ALARA related fragments.
 */

// MARK: bundle extra (and tag) strings

const val ALARA_LEVEL_CHILD_FRAGMENT_CONTAINER_ID_BUNDLE_EXTRA =
    "com.velritra.instadose.alara.ALARA_LEVEL_CHILD_FRAGMENT_CONTAINER_ID_BUNDLE_EXTRA"

/**
 * The activity reads the classification extra with this key, and AlaraWearersFragment writes and
 * reads the same value as a literal string, so changing it means changing those literals too.
 */
const val ALARA_LEVEL_CLASSIFICATION_BUNDLE_EXTRA =
    "com.velritra.instadose.alaralevel.classification"

const val ALARA_LEVEL_FRAGMENT_TAG =
    "com.velritra.instadose.alara.ALARA_LEVEL_FRAGMENT_TAG"

const val ALARA_LEVEL_LIMIT_DISPLAY_ITEM_BUNDLE_EXTRA =
    "com.velritra.instadose.alara.ALARA_LEVEL_LIMIT_DISPLAY_ITEM_BUNDLE_EXTRA"

/**
 * AlaraWearersFragment uses this value as a literal string rather than through the constant.
 */
const val ALARA_LEVEL_LOCATION_ID_BUNDLE_EXTRA =
    "com.velritra.instadose.alaralevel.locationId"

const val ALARA_LEVEL_NAME_BUNDLE_EXTRA =
    "com.velritra.instadose.alara.ALARA_LEVEL_NAME_BUNDLE_EXTRA"

const val ALARA_LEVEL_USER_ID_BUNDLE_EXTRA =
    "com.velritra.instadose.alara.ALARA_LEVEL_USER_ID_BUNDLE_EXTRA"

const val ALARA_LIMIT_DETAIL_FRAGMENT_TAG =
    "com.velritra.instadose.alara.ALARA_LIMIT_DETAIL_FRAGMENT_TAG"

const val ALARA_LIMIT_LEVEL_BUNDLE_EXTRA =
    "com.velritra.instadose.alara.ALARA_LIMIT_LEVEL_BUNDLE_EXTRA"

// MARK: - show fragment launchers
fun showAlaraWearersFragmentUsing(
        supportFragmentManager: FragmentManager?,
        @IdRes containerId: Int? = null,
        locationId: String,
        classification: AlaraLevelClassification,
        name: String
): Boolean {
        // Both the manager and the container are required, and the false return tells the caller
        // that nothing was shown.
        if (supportFragmentManager != null && containerId != null) {
                val fragment = AlaraWearersFragment.newInstance(
                        containerId,
                        locationId,
                        classification,
                        name
                )
                supportFragmentManager.beginTransaction().let { ft ->
                        ft.setCustomAnimations(
                                com.velritra.instadose.ui.R.anim.slide_to_left,
                                com.velritra.instadose.ui.R.anim.slide_to_right,
                                com.velritra.instadose.ui.R.anim.slide_to_left,
                                com.velritra.instadose.ui.R.anim.slide_to_right)
                        // The transaction uses add rather than replace, so the previous fragment
                        // stays in the container underneath and reappears when this entry is
                        // popped.
                        ft.add(containerId, fragment, ALARA_LEVEL_FRAGMENT_TAG)
                        ft.addToBackStack(ALARA_LEVEL_FRAGMENT_TAG)
                        // The transaction still commits after the host has saved its state, but it
                        // may be lost if the activity is later restored.
                        ft.commitAllowingStateLoss()
                }
                return true
        }
        return false
}

fun showAlaraLimitDetailFragmentUsing(
        supportFragmentManager: FragmentManager?,
        @IdRes containerId: Int? = null,
        userId: String = "",
        displayItem: AlaraLimitDetailFragment.DisplayItem? = null,
        alaraLimitLevel: AlaraLimitLevel? = null
): Boolean {
        if (supportFragmentManager != null && containerId != null) {
                val fragment = AlaraLimitDetailFragment.newInstance(
                        containerId,
                        userId,
                        displayItem,
                        alaraLimitLevel
                )
                supportFragmentManager.beginTransaction().let { ft ->
                        ft.setCustomAnimations(
                                com.velritra.instadose.ui.R.anim.slide_to_left,
                                com.velritra.instadose.ui.R.anim.slide_to_right,
                                com.velritra.instadose.ui.R.anim.slide_to_left,
                                com.velritra.instadose.ui.R.anim.slide_to_right)
                        // Using the tag as the back stack entry name lets a caller pop back to
                        // this entry by name.
                        ft.add(containerId, fragment, ALARA_LIMIT_DETAIL_FRAGMENT_TAG)
                        ft.addToBackStack(ALARA_LIMIT_DETAIL_FRAGMENT_TAG)
                        ft.commitAllowingStateLoss()
                }
                return true
        }
        return false
}
