/*
 * Identifiers used by the network availability service: its worker thread name, its foreground
 * notification id, and the channel ids for its two notifications.
 */
package com.velritra.instadose

const val NETWORK_AVAILABILITY_NOTIFICATION_SERVICE_NAME = "com.velritra.instadose.NetworkAvailabilityNotificationService"

const val NETWORK_AVAILABILITY_NOTIFICATION_SERVICE_ID = 8889

const val NETWORK_AVAILABILITY_NOTIFICATION_STARTING_CHANNEL_ID =
  "com.velritra.instadose.NETWORK_AVAILABILITY_NOTIFICATION_STARTING_CHANNEL_ID"

const val NETWORK_AVAILABILITY_NOTIFICATION_NO_NETWORK_AVAILABLE_CHANNEL_ID =
  "com.velritra.instadose.NETWORK_AVAILABILITY_NOTIFICATION_NO_NETWORK_AVAILABLE_CHANNEL_ID"
