/*
 * Posts local notifications for three events: badge readings sent, a read-package computation
 * update and a lost network connection. Each public override returns at once on a null context,
 * reads the channel id, channel name and message from string resources, and passes them with a
 * fixed notification id to the private schedule. schedule checks the companion flag shouldNotify,
 * which all instances share, then registers a high-importance channel and posts an auto-cancelling
 * big-text notification. Each event has its own fixed id, so a new notification of one kind
 * replaces the earlier one instead of stacking.
 */
package com.velritra.instadose

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

import com.brinovan.cyrax.common.ProcessPhaseData
import com.velritra.instadose.carson.ForegroundService
import com.velritra.instadose.carson.extractSerialNumberFrom

import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

class AppLocalNotificationScheduler : ForegroundService.LocalNotificationScheduler {
    override fun scheduleForBadgeProcessingUpdate(data: ProcessPhaseData, context: Context?) {
        // Without a context there is no way to read resources or reach the notification manager,
        // so nothing is posted.
        if (context == null) {
            return
        }

        // Formats the current instant in the device's default time zone, with a 12-hour clock and
        // an AM/PM marker.
        val dateFormatter = DateTimeFormatter
            .ofPattern("MMM dd, yyyy h:mm:ss a")
            .withZone(ZoneId.systemDefault())

        val serialNumber = extractSerialNumberFrom(data)
        // Builds a two-line message: the resource text with the serial number filled in, a
        // newline, then the local time. The empty separator just concatenates the three parts.
        val message = listOf(
            context.getString(R.string.sent_readings_from_badge, serialNumber),
            "\n",
            dateFormatter.format(Instant.now())
        ).joinToString(separator = "")

        val channelId = context.getString(R.string.badge_processing_update_channel_id)
        val channelName = context.getString(R.string.badge_processing_update_channel_name)

        schedule(
            context = context,
            channelId = channelId,
            channelName = channelName,
            notificationId = getBadgeProcessingUpdateNotificationId(),
            contentTitle = context.getString(R.string.app_name),
            message = message
        )
    }

    override fun scheduleForReadPackageComputationUpdate(context: Context?) {
        if (context == null) {
            return
        }

        val channelId = context.getString(R.string.read_package_computation_update_channel_id)
        val message = context.getString(R.string.read_package_computation_update_message)
        val channelName = context.getString(R.string.read_package_computation_update_channel_name)

        schedule(
            context = context,
            channelId = channelId,
            channelName = channelName,
            notificationId = getReadPackageComputationUpdateNotificationId(),
            contentTitle = context.getString(R.string.app_name),
            message = message
        )
    }

    override fun scheduleForNetworkAvailability(context: Context?) {
        if (context == null) {
            return
        }

        val channelId = context.getString(R.string.network_availability_channel_id)
        val message = context.getString(com.velritra.instadose.ui.R.string.no_internet_connection)
        val channelName = context.getString(R.string.network_availability_channel_name)

        schedule(
            context = context,
            channelId = channelId,
            channelName = channelName,
            notificationId = getNetworkAvailabilityNotificationId(),
            contentTitle = context.getString(R.string.app_name),
            message = message
        )
    }

    private fun schedule(
        context: Context,
        channelId: String,
        channelName: String,
        notificationId: Int,
        contentTitle: String,
        message: String
    ) {
        if (shouldNotNotify) {
            return
        }

        // Registering a channel whose id already exists does not create a second one. Android
        // keeps the existing channel and any importance the user gave it.
        val channel = NotificationChannel(
            /* id = */ channelId,
            /* name = */ channelName,
            /* importance = */ NotificationManager.IMPORTANCE_HIGH
        )

        val manager = context.getSystemService(NotificationManager::class.java)
        manager.createNotificationChannel(channel)

        val notification = Notification.Builder(context, channelId)
        notification.setContentTitle(contentTitle)
        notification.setSmallIcon(R.drawable.ic_small_notif_icon)
        notification.setAutoCancel(true)
        // BigTextStyle lets the notification expand, so multi-line text such as the badge
        // message's second line can be shown.
        val style = Notification.BigTextStyle()
            .bigText(message)
        notification.setStyle(style)

        // Posting again with the same id replaces the notification already on screen.
        manager.notify(notificationId, notification.build())
    }

    /**
     * When false, schedule returns before it creates a channel or posts anything.
     */
    private val shouldNotNotify: Boolean
        get() = !shouldNotify

    companion object {
        /**
         * A single flag on the companion, so clearing it silences every instance of this scheduler
         * at once.
         */
        var shouldNotify = true
    }

    /**
     * Each event has a fixed id, so repeats of one event overwrite each other while the three
     * events stay separate.
     */
    private fun getNetworkAvailabilityNotificationId() = 7002
    private fun getReadPackageComputationUpdateNotificationId() = 7003
    private fun getBadgeProcessingUpdateNotificationId() = 7001
}
