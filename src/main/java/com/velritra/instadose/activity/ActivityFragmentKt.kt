/*
 * Defines bundle extra keys, prefixed with the package name, for a child fragment container id and
 * a starting notice type.
 */
@file:JvmName("ActivityFragmentKt")

package com.velritra.instadose.activity

const val ACTIVITY_NOTIFICATION_CHILD_FRAGMENT_CONTAINER_ID_BUNDLE_EXTRA = "com.velritra.instadose.activity.ACTIVITY_NOTIFICATION_CHILD_FRAGMENT_CONTAINER_ID_BUNDLE_EXTRA"
const val ACTIVITY_NOTIFICATION_STARTING_NOTICE_TYPE_BUNDLE_EXTRA = "com.velritra.instadose.activity.ACTIVITY_NOTIFICATION_STARTING_NOTICE_TYPE_BUNDLE_EXTRA"
