/*
 * Declares one public string constant for the location-services check broadcast.
 */
package com.velritra.instadose.badgereader

const val BADGE_READER_BROADCAST_SHOULD_CHECK_LOCATION_SERVICES =
    "com.velritra.instadose.badgereader.BADGE_READER_BROADCAST_SHOULD_CHECK_LOCATION_SERVICES"
