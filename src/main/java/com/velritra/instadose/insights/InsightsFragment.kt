package com.velritra.instadose.insights

/**
 * Key of [Bundle] extra for container layout resource id
 * for Insights child [Fragment].
 *
 */
const val INSIGHTS_CHILD_FRAGMENT_CONTAINER_ID_BUNDLE_EXTRA =
    "com.velritra.instadose.insights.INSIGHTS_CHILD_FRAGMENT_CONTAINER_ID_BUNDLE_EXTRA"
