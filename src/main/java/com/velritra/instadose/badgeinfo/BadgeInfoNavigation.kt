/*
 * Opens the badge info screen in one of two ways: as its own activity through an Intent, or as a
 * BadgeInfoFragment added to a container and pushed onto the back stack. The badge id and name
 * travel as extras. Each helper does nothing and returns false when given a null context or
 * fragment manager. Otherwise it returns true once the start or commit has been issued.
 */
package com.velritra.instadose.badgeinfo

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentManager
import com.velritra.instadose.ui.R

const val BADGE_ID_EXTRA = "com.velritra.instadose.badgeinfo.badgeid"
const val BADGE_NAME_EXTRA = "com.velritra.instadose.badgeinfo.badgename"
const val IS_BACK_BAR_SHOWN_EXTRA = "com.velritra.instadose.badgeinfo.isbackbarshown"
const val BADGE_INFO_FRAGMENT_TAG = "com.velritra.instadose.badgeinfo.BADGE_INFO_FRAGMENT_TAG"

internal fun showBadgeInfoActivityFrom(context: Context?, badgeId: String, badgeName: String): Boolean {
    context?.let {
        val intent = Intent(context, BadgeInfoActivity::class.java).apply {
            putExtra(BADGE_ID_EXTRA, badgeId)
            putExtra(BADGE_NAME_EXTRA, badgeName)
        }
        context.startActivity(intent)
        return true
    }

    return false
}

internal fun showBadgeInfoFragmentUsing(
    fragmentManager: FragmentManager?,
    badgeId: String,
    badgeName: String,
    containerId: Int,
    isBackBarShown: Boolean = false
): Boolean {
    fragmentManager?.let {
        val badgeInfoFragment = BadgeInfoFragment.newInstance(badgeId, badgeName, containerId, isBackBarShown)

        val transaction = it.beginTransaction()

        // The pop animations match the enter and exit ones, so a back press slides the fragment
        // out the same way it slid in.
        transaction.setCustomAnimations(
            R.anim.slide_to_left, // enter
            R.anim.slide_to_right, // exit
            R.anim.slide_to_left, // popEnter
            R.anim.slide_to_right // popExit
        )

        transaction.add(containerId, badgeInfoFragment, BADGE_INFO_FRAGMENT_TAG)

        // The transaction is recorded under the same tag as the fragment, so a back press reverses
        // this add.
        transaction.addToBackStack(BADGE_INFO_FRAGMENT_TAG)

        // This commits even after the host has saved its state, but in that case the transaction
        // is not kept in the saved state.
        transaction.commitAllowingStateLoss()

        return true
    }

    return false
}
