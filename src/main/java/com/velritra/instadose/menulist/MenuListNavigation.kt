package com.velritra.instadose.menulist

import androidx.fragment.app.FragmentManager

import com.velritra.instadose.ui.R

/**
 * Shows the [MenuListFragment] on top of the specified container for the child to load into.
 *
 * @param fragmentManager The fragment manager from the parent context that all fragments
 *                        loaded into the specified container, if the fragment manager or
 *                        containerId is null, the fragment won't show and null will be returned.
 * @param containerId Container for where the child fragments will attempt to load the menu list,
 *  if the fragment manager or containerId is null, the fragment won't show and null
 *   will be returned.
 *
 * @return Reference to the MenuFragmentList to allow further configuration
 */
fun showMenuListFragment(fragmentManager: FragmentManager? = null,
                    containerId: Int? = null): MenuListFragment? {
    // Both arguments are required; if either is null, no transaction is started and null is
    // returned, so callers must handle a missing menu.
    if (fragmentManager != null && containerId != null) {
        // Create a fragment using the container id as an argument.
        val fragment = MenuListFragment.newInstance(containerId)
        fragmentManager.beginTransaction().apply {
            // When the menu list fragment is shown, animate the transition to come from below
            // the screen. Also animate it to exit to go down below the screen.
            setCustomAnimations(R.anim.slide_up, R.anim.nothing,
                    R.anim.nothing, R.anim.slide_down)
            add(containerId, fragment, MENU_LIST_FRAGMENT_TAG)
            // The back stack name matches the fragment tag, so back navigation or popBackStack
            // removes the menu and replays the pop animations.
            addToBackStack(MENU_LIST_FRAGMENT_TAG)
            // State loss is allowed, so a commit after the host saved its state still goes ahead
            // instead of throwing; the menu may not be restored after recreation.
            commitAllowingStateLoss()
        }
        return fragment
    }
    return null
}
