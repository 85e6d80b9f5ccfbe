/*
 * Opens the password editor either as its own activity through an Intent or as a fragment stacked
 * over the given container. It returns false or null, and does nothing, when a required argument
 * is missing.
 */
package com.velritra.instadose.passwordeditor

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentManager

fun showPasswordEditorFrom(context: Context?): Boolean {
    if (context == null) {
        return false
    }

    context.startActivity(Intent(context, PasswordEditorActivity::class.java))

    return true
}

fun showPasswordEditorContainerFragment(
    fragmentManager: FragmentManager? = null,
    containerId: Int? = null
): PasswordEditorContainerFragment? {
    val currentFragmentManager = fragmentManager
    val currentContainerViewId = containerId
    if (currentFragmentManager != null && currentContainerViewId != null) {
        val containerFragment = PasswordEditorContainerFragment.newInstance()

        currentFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                com.velritra.instadose.ui.R.anim.slide_to_left,
                com.velritra.instadose.ui.R.anim.slide_to_right,
                com.velritra.instadose.ui.R.anim.slide_to_left,
                com.velritra.instadose.ui.R.anim.slide_to_right
            )

            // add rather than replace leaves the fragment below in place, and the back stack entry
            // lets a back press remove this one again with the pop animations.
            add(
                currentContainerViewId,
                containerFragment,
                "com.velritra.instadose.passwordeditor.PASSWORD_EDITOR_CONTAINER_FRAGMENT_TAG"
            )

            addToBackStack("com.velritra.instadose.passwordeditor.PASSWORD_EDITOR_CONTAINER_FRAGMENT_TAG")
        }.commitAllowingStateLoss()

        // The commit is scheduled rather than run at once, so the returned fragment may not be
        // attached yet.
        return containerFragment
    }
    return null
}
