/*
 * Opens the username editor either as its own activity or as a fragment added over a container
 * view. Each entry point signals a missing argument through its return value instead of throwing.
 */
package com.velritra.isntadose.usernameeditor

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentManager
import com.velritra.instadose.ui.R

fun showUsernameEditorFrom(context: Context?): Boolean {
    if (context == null) return false

    val intent = Intent(context, UsernameEditorActivity::class.java)
    context.startActivity(intent)

    return true
}

fun showUsernameEditorContainerFragment(fragmentManager: FragmentManager? = null, containerId: Int? = null): UsernameEditorContainerFragment? {
    if (fragmentManager == null || containerId == null) return null

    val fragment = UsernameEditorContainerFragment.newInstance()
    val fragmentTransaction = fragmentManager.beginTransaction()
    val enterAnim = R.anim.slide_to_left
    val popExit = R.anim.slide_to_right
    val exitAnim = R.anim.slide_to_left
    val popEnter = R.anim.slide_to_right
    fragmentTransaction.setCustomAnimations(enterAnim, popExit, exitAnim, popEnter)
    // One tag string names both the fragment and its back-stack entry, so a back press removes it
    // using the pop animations.
    fragmentTransaction.add(containerId, fragment, "com.velritra.isntadose.usernameeditor.USERNAME_EDITOR_CONTAINER_FRAGMENT_TAG")
    fragmentTransaction.addToBackStack("com.velritra.isntadose.usernameeditor.USERNAME_EDITOR_CONTAINER_FRAGMENT_TAG")
    // Allowing state loss lets this run after the host saved its state, but the addition may then
    // be lost on restore.
    fragmentTransaction.commitAllowingStateLoss()

    return fragment
}
