@file:JvmName("AppInfoNavigationKt")

package com.velritra.instadose.appinfo

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Shows the [AboutActivity]. This can be used to programmatically open the activity
 * from within the framework.
 *
 * @param[context] The current [Context]. No-op if null.
 * @return `true` if the [AboutActivity] was launched.
 */
fun showAboutActivityFrom(context: Context?): Boolean {
    // Returns true whenever a context was given, since startActivity returns Unit, which is
    // non-null; a launch failure would throw rather than return false.
    return context?.let {
        val intent = Intent(it, AboutActivity::class.java)
        it.startActivity(intent)
    } != null
}

/**
 * Shows the [AboutContainerFragment] in the selected [containerId].
 *
 * @param[fragmentManager] The [Fragment]'s [FragmentManager]. If it is a null
 * argument, no Fragment will be displayed.
 * @param[containerId] The resource id for the UI element where the [AboutContainerFragment]
 * will be shown.
 */
fun showAboutContainerFragment(fragmentManager: FragmentManager ?= null,
                               containerId: Int ?= null): AboutContainerFragment? {
    // Both the manager and the container id must be present; if either is null nothing is added
    // and null is returned.
    fragmentManager?.let { fragmentManager ->
        containerId?.let { containerId ->
            val aboutContainerFragment = AboutContainerFragment.newInstance(containerId)
            fragmentManager.beginTransaction().apply {
                // Animate the Fragment transactions
                setCustomAnimations(com.velritra.instadose.ui.R.anim.slide_to_left, com.velritra.instadose.ui.R.anim.slide_to_right,
                    com.velritra.instadose.ui.R.anim.slide_to_left, com.velritra.instadose.ui.R.anim.slide_to_right)

                // Added rather than replaced, so the screen underneath stays in the container
                // beneath it.
                add(containerId, aboutContainerFragment,
                    ABOUT_CONTAINER_FRAGMENT_TAG)

                // Back stack entry is named with the tag so Back or a pop by name removes this
                // screen.
                addToBackStack(ABOUT_CONTAINER_FRAGMENT_TAG)

                // Allows the commit after state is saved, at the cost of the transaction being
                // lost if the state is restored.
                commitAllowingStateLoss()
            }

            return aboutContainerFragment
        }
    }

    return null
}

/**
 * Shows the [LicensesContainerFragment] in the selected [containerId].
 */
fun showLicensesContainerFragment(fragmentManager: FragmentManager ?= null,
                                  containerId: Int ?= null): LicensesContainerFragment? {
    fragmentManager?.let { fragmentManager ->
        containerId?.let { containerId ->
            val licensesContainerFragment = LicensesContainerFragment.newInstance(containerId)
            fragmentManager.beginTransaction().apply {
                // Animate the fragment transition
                setCustomAnimations(com.velritra.instadose.ui.R.anim.slide_to_left, com.velritra.instadose.ui.R.anim.slide_to_right,
                    com.velritra.instadose.ui.R.anim.slide_to_left, com.velritra.instadose.ui.R.anim.slide_to_right)
                // Same add-over-current pattern as the About screen, so Back returns to it.
                add(containerId, licensesContainerFragment,
                    LICENSES_CONTAINER_FRAGMENT_TAG)

                addToBackStack(LICENSES_CONTAINER_FRAGMENT_TAG)

                commitAllowingStateLoss()
            }

            return licensesContainerFragment
        }
    }

    return null
}

/**
 * Opens the license page at [url] from the [fragment].
 *
 * @return `true` if the page was opened; `false` when the [fragment] has no context.
 */
fun openLicensePage(fragment: Fragment, url: String): Boolean {
    return fragment.context?.let {
        it.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } != null
}
