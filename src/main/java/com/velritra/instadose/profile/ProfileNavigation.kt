/*
 * Opens profile screens in three ways: as a standalone activity, as a root fragment that replaces
 * a container's contents, or as a container fragment added on top with a back stack entry. The
 * fragment functions do nothing and return null unless both a FragmentManager and a container id
 * are given.
 */
package com.velritra.instadose.profile

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentManager

/**
 * This file contains utility methods for showing different profile related screens.
 * */

fun showUserProfileFrom(context: Context?): Boolean {
    if (context == null) {
        return false
    }

    context.startActivity(Intent(context, UserProfileActivity::class.java))

    return true
}

fun makeUserProfileFragmentAsRoot(
    fragmentManager: FragmentManager? = null,
    containerId: Int? = null,
    overlayContainerId: Int? = null,
    actionTilesEnabled: Boolean = true
): UserProfileFragment? {
    val currentFragmentManager = fragmentManager
    val currentContainerViewId = containerId
    if (currentFragmentManager != null && currentContainerViewId != null) {
        // Without an overlay id the fragment gets its own container id: for example,
        // overlayContainerId null and containerId 42 passes 42.
        val userProfileFragment = UserProfileFragment.newInstance(
            overlayContainerId ?: currentContainerViewId,
            actionTilesEnabled
        )

        currentFragmentManager.beginTransaction().apply {
            // All four slots use the nothing animation, so the root swap happens without a slide.
            setCustomAnimations(
                com.velritra.instadose.ui.R.anim.nothing,
                com.velritra.instadose.ui.R.anim.nothing,
                com.velritra.instadose.ui.R.anim.nothing,
                com.velritra.instadose.ui.R.anim.nothing
            )

            // replace with no addToBackStack makes this the container's root, so a back press does
            // not bring back what was removed.
            replace(
                currentContainerViewId,
                userProfileFragment,
                USER_PROFILE_FRAGMENT_TAG
            )
        }.commitAllowingStateLoss()

        return userProfileFragment
    }

    return null
}

fun showUserProfileContainerFragment(
    fragmentManager: FragmentManager? = null,
    containerId: Int? = null
): UserProfileContainerFragment? {
    val currentFragmentManager = fragmentManager
    val currentContainerViewId = containerId
    if (currentFragmentManager != null && currentContainerViewId != null) {
        val containerFragment = UserProfileContainerFragment.newInstance(containerId)

        currentFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                com.velritra.instadose.ui.R.anim.slide_to_left,
                com.velritra.instadose.ui.R.anim.slide_to_right,
                com.velritra.instadose.ui.R.anim.slide_to_left,
                com.velritra.instadose.ui.R.anim.slide_to_right
            )

            // Added over the existing content and recorded under its tag, so popping the back
            // stack removes it with the slide_to_right exit animation.
            add(
                currentContainerViewId,
                containerFragment,
                USER_PROFILE_CONTAINER_FRAGMENT_TAG
            )

            addToBackStack(USER_PROFILE_CONTAINER_FRAGMENT_TAG)
        }.commitAllowingStateLoss()

        return containerFragment
    }
    return null
}
