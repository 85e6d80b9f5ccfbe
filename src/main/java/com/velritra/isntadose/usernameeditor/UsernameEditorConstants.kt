package com.velritra.isntadose.usernameeditor

/**
 * Fragment Manager keys and other constants
 */

const val USERNAME_EDITOR_CONTAINER_FRAGMENT_TAG = "com.velritra.isntadose.usernameeditor.USERNAME_EDITOR_CONTAINER_FRAGMENT_TAG"
