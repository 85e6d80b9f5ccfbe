@file:JvmName("AppInfoConstantsKt")

package com.velritra.instadose.appinfo

/**
 * The tag to set for the [LicensesContainerFragment] in its
 * transaction.
 */
const val LICENSES_CONTAINER_FRAGMENT_TAG =
    "com.velritra.instadose.appinfo.LICENSES_CONTAINER_FRAGMENT_TAG"

/**
 * The number of times a user must tap the logo before
 * the log sender is shown.
 */
const val SEND_ERROR_LOG_THRESHOLD = 5

/**
 * Broadcast action sent when the debug option is unlocked or already enabled.
 */
const val APP_INFO_BROADCAST_ENABLED_DEBUG_OPTION = "com.velritra.instadose.appinfo.APP_INFO_BROADCAST_ENABLED_DEBUG_OPTION"

/**
 * The tag to set for the [AboutContainerFragment] and its BackStack entry.
 */
const val ABOUT_CONTAINER_FRAGMENT_TAG =
    "com.velritra.instadose.appinfo.ABOUT_CONTAINER_FRAGMENT_TAG"

/**
 * The bundle key for the container id argument passed to the
 * [LicensesContainerFragment].
 */
const val CONTAINER_ID_BUNDLE_EXTRA =
    "com.velritra.instadose.appinfo.CONTAINER_ID_BUNDLE_EXTRA"
