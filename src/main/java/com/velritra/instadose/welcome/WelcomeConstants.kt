package com.velritra.instadose.welcome

/**
 * Fragment Manager keys and other constants
 */

const val WELCOME_BROADCAST_SCREEN_TO_SHOW = "com.velritra.instadose.welcome.WELCOME_BROADCAST_SCREEN_TO_SHOW"
/**
 * Used as both the fragment tag and the back stack entry name, so the Welcome fragment can be
 * found or popped by it.
 */
const val WELCOME_FRAGMENT_TAG = "com.velritra.instadose.welcome.WELCOME_FRAGMENT_TAG"
