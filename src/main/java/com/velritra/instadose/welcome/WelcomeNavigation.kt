package com.velritra.instadose.welcome

import androidx.fragment.app.FragmentManager
import com.velritra.instadose.ui.R

/**
 * Method used to display the Welcome Fragment on top of the passed in container view which has a
 * provided fragment manager. Returns null if provided an invalid containerID or FragmentManager.
 */
fun showWelcomeFragment(containerId: Int? = null, fragmentManager: FragmentManager? = null): WelcomeFragment? {
    if (containerId == null || fragmentManager == null)
        return null

    val welcomeFragment = WelcomeFragment.newInstance()
    // Begin a transaction
    val transaction = fragmentManager.beginTransaction()

    // No enter animation, slide down when popped
    transaction.setCustomAnimations(0, 0,R.anim.nothing, R.anim.slide_down)

    // Add this fragment on top of containerId view and add to back stack
    transaction.add(containerId, welcomeFragment, WELCOME_FRAGMENT_TAG)
    // Pressing back pops this entry, which removes the fragment and runs the slide down exit
    // animation.
    transaction.addToBackStack(WELCOME_FRAGMENT_TAG)

    // Commit the transaction
    transaction.commitAllowingStateLoss()

    // Returned right after an asynchronous commit, so the fragment may not be attached yet.
    return welcomeFragment
}
