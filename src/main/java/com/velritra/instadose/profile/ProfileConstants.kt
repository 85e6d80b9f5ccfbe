/*
 * Key strings for profile bundle extras, and the tags under which profile fragments are added and
 * their back stack entries are named.
 */
package com.velritra.instadose.profile

const val CONTAINER_ID_BUNDLE_EXTRA = "com.velritra.instadose.profile.CONTAINER_ID_BUNDLE_EXTRA"

const val ACTION_TILES_ENABLED_BUNDLE_EXTRA =
    "com.velritra.instadose.profile.ACTION_TILES_ENABLED_BUNDLE_EXTRA"

const val USER_PROFILE_FRAGMENT_TAG = "com.velritra.instadose.profile.USER_PROFILE_FRAGMENT_TAG"

const val USER_PROFILE_CONTAINER_FRAGMENT_TAG =
    "com.velritra.instadose.profile.USER_PROFILE_CONTAINER_FRAGMENT_TAG"
