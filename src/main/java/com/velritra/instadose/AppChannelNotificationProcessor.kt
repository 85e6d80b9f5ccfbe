/*
 * Gives the foreground service its notification builder. It creates a low-importance channel from
 * string resources, then builds a notification on that channel with the app name as its title.
 * Message updates are not handled here, because updateNotificationMessage returns false.
 */
package com.velritra.instadose

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context

import com.velritra.instadose.carson.ForegroundService

class AppChannelNotificationProcessor : ForegroundService.ChannelNotificationProcessor {
    override fun createNotificationBuilder(
        message: String?,
        context: Context?
    ): Notification.Builder? {
        if (context == null) return null
        val channelId = context.getString(R.string.foreground_service_channel_id)
        val name = context.getString(R.string.foreground_service_channel_name)
        val importance = NotificationManager.IMPORTANCE_LOW
        val channel = NotificationChannel(channelId, name, importance)
        val notificationManager = context.getSystemService(NotificationManager::class.java)
        // A null message falls back to the generic service-running text.
        val text = message
            ?: context.getString(R.string.foreground_service_is_running)
        val notificationTitle = context.getString(R.string.app_name)

        // The channel is registered before the builder is returned, so the channelId passed to the
        // builder names an existing channel.
        notificationManager.createNotificationChannel(channel)

        return Notification.Builder(
            context, channelId
        )
            .setContentTitle(notificationTitle)
            .setContentText(text)
            .setSmallIcon(R.drawable.ic_small_notif_icon)
    }

    override fun updateNotificationMessage(message: String?, context: Context?): Boolean {
        return false
    }
}
