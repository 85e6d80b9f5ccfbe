package com.velritra.instadose.emaileditor

import android.content.Context
import android.content.Intent

import androidx.fragment.app.FragmentManager

import com.velritra.instadose.ui.R

/**
 * Shows the email editor activity from the current activity.
 */
fun showEmailEditorFrom(context: Context?): Boolean =
    context?.run {
        // Returns true only when a context was given and the activity was started; a null context
        // shows nothing and returns false.
        startActivity(Intent(this, EmailEditorActivity::class.java))
        true
    } ?: false

/**
 * Shows the email editor view.
 *
 * @param fragmentManager The [FragmentManager] to add the container fragment with; nothing is shown if null.
 * @param containerId The containerViewId param to show the container fragment at; nothing is shown if null.
 * @return The shown container fragment, or null if nothing was shown.
 *
 * @see [EmailEditorContainerFragment]
 */
fun showEmailEditorContainerFragment(
    fragmentManager: FragmentManager? = null,
    containerId: Int? = null
): EmailEditorContainerFragment? =
    if (fragmentManager == null || containerId == null) null
    else EmailEditorContainerFragment.newInstance()
        .also { newEmailEditorContainerFragment ->
            fragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.slide_to_left,
                    R.anim.slide_to_right,
                    R.anim.slide_to_left,
                    R.anim.slide_to_right
                )
                .add(containerId, newEmailEditorContainerFragment, "com.velritra.instadose.emaileditor.EMAIL_EDITOR_CONTAINER_FRAGMENT_TAG")
                .addToBackStack("com.velritra.instadose.emaileditor.EMAIL_EDITOR_CONTAINER_FRAGMENT_TAG")
                .commitAllowingStateLoss()
        }
