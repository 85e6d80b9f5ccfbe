/*
 * Configures ListDecoding for ActivityNotificatioItem with "Report", "Notification" and an
 * ActivityNotificationItemDecoder instance.
 */
package com.velritra.instadose.core.models

class ActivityNotificationListDecoder: ListDecoding<ActivityNotificatioItem>("Report", "Notification",  ActivityNotificationItemDecoder())
