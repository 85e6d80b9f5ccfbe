/*
 * Puts a new MultipleAccountsFragment into the given container under
 * MULTIPLE_ACCOUNTS_FRAGMENT_TAG, replacing what the container held, with no-op animations and a
 * state-loss-tolerant commit. Returns the fragment, or null when either argument is missing.
 */
package com.velritra.instadose.account

import androidx.fragment.app.FragmentManager
import com.velritra.instadose.ui.R

fun makeMultipleAccountsFragmentAsRoot(
    fragmentManager: FragmentManager? = null,
    containerId: Int? = null
) = if (fragmentManager != null && containerId != null) {
    val multipleAccountsFragment = MultipleAccountsFragment.newInstance()
    fragmentManager.beginTransaction().run {
        setCustomAnimations(R.anim.nothing, R.anim.nothing, R.anim.nothing, R.anim.nothing)
        replace(
            containerId,
            multipleAccountsFragment,
            MULTIPLE_ACCOUNTS_FRAGMENT_TAG
        )
        commitAllowingStateLoss()
    }
    multipleAccountsFragment
} else null
