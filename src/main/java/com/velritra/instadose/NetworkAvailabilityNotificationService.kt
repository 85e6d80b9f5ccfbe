/*
 * Runs as a foreground service that watches for connectivity changes and for badge searches
 * starting. When no network is active while the app is in the background or the phone is locked,
 * it posts a high-importance notification. onCreate registers the broadcast receiver and the badge
 * callback, then moves the service to the foreground with a starting notification; onDestroy
 * releases both. The intent handler is empty, so all work happens in those callbacks. Both
 * notifications come from one helper that also creates their channel.
 */
package com.velritra.instadose

import android.app.IntentService
import android.app.KeyguardManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioAttributes
import android.net.ConnectivityManager
import android.provider.Settings

import com.velritra.instadose.blesupport.BadgeStatusCallback

class NetworkAvailabilityNotificationService : IntentService(NETWORK_AVAILABILITY_NOTIFICATION_SERVICE_NAME) {

  /**
   * Kept so onDestroy can unregister the same receiver instance that was registered on the
   * application context.
   */
  private var networkChangeBroadcastReceiver: BroadcastReceiver? = null
  /**
   * Held for the unregisterCallbacks call in onDestroy.
   */
  private var badgeStatusCallback: BadgeStatusCallback? = null

  override fun onCreate() {
    super.onCreate()
    val connectivityChangeIntentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
    val broadcastReceiver = object : BroadcastReceiver() {
      override fun onReceive(context: Context, intent: Intent) {
        tryToShowNoNetworkAvailableMessageWith(context)
      }
    }
    applicationContext.registerReceiver(broadcastReceiver, connectivityChangeIntentFilter)
    networkChangeBroadcastReceiver = broadcastReceiver

    // Each time badge finding starts, the network check runs again, so the warning can appear
    // without a connectivity broadcast.
    badgeStatusCallback = BadgeStatusCallback(applicationContext).onStartFindingBadge {
      tryToShowNoNetworkAvailableMessageWith(applicationContext)
    }
    startForeground(NETWORK_AVAILABILITY_NOTIFICATION_SERVICE_ID, startingNotification())
  }

  override fun onHandleIntent(intent: Intent?) {}

  override fun onDestroy() {
    networkChangeBroadcastReceiver?.let { applicationContext.unregisterReceiver(it) }
    networkChangeBroadcastReceiver = null
    badgeStatusCallback?.unregisterCallbacks()
    badgeStatusCallback = null
    super.onDestroy()
  }

  /**
   * Returns true only when a notification was posted; a null context returns false without any
   * check. A null active network counts as offline. If the device is offline but the app is in the
   * foreground and the phone is unlocked, nothing is posted.
   */
  private fun tryToShowNoNetworkAvailableMessageWith(context: Context? = null): Boolean {
    if (context == null) return false
    val activeNetworkInfo = (context.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
    val isNetworkAvailable = activeNetworkInfo != null
    val isPhoneLocked = (getSystemService(KEYGUARD_SERVICE) as KeyguardManager)
      .inKeyguardRestrictedInputMode()
    if (!isNetworkAvailable && (isInBackground || isPhoneLocked)) return showNoNetworkAvailableMessage()
    return false
  }

  private fun startingNotification(): Notification = createNotificationWith(
    channelId = NETWORK_AVAILABILITY_NOTIFICATION_STARTING_CHANNEL_ID,
    channelName = applicationContext?.getString(R.string.network_availability_notification_service_starting_channel_name) ?: "",
    contentTitle = applicationContext?.getString(R.string.network_availability_notification_service_starting_content_title) ?: "",
    message = applicationContext?.getString(R.string.network_availability_notification_service_starting_message) ?: "")

  private fun showNoNetworkAvailableMessage(): Boolean {
    val noNetworkAvailableNotificationTitle = applicationContext?.getString(com.velritra.instadose.ui.R.string.no_internet_connection) ?: ""
    val noNetworkAvailableMessage = applicationContext?.getString(R.string.no_network_available) ?: ""
    val channelName = applicationContext?.getString(R.string.network_availability_notification_service_no_network_available_channel_name) ?: ""
    val contentTitle = applicationContext?.getString(R.string.network_availability_notification_service_starting_content_title) ?: ""
    // This notification is posted under an id taken from the title string's hash, so repeated
    // warnings replace one another rather than stacking. The title string becomes the body text
    // and the no-network message the summary.
    val noNetworkAvailableNotification = createNotificationWith(
      channelId = NETWORK_AVAILABILITY_NOTIFICATION_NO_NETWORK_AVAILABLE_CHANNEL_ID,
      channelName = channelName,
      contentTitle = contentTitle,
      message = noNetworkAvailableNotificationTitle,
      summaryText = noNetworkAvailableMessage)

    (applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
      .notify(noNetworkAvailableNotificationTitle.hashCode(), noNetworkAvailableNotification)
    return true
  }

  private fun createNotificationWith(
    channelId: String,
    channelName: String,
    contentTitle: String,
    message: String,
    importance: Int = NotificationManager.IMPORTANCE_HIGH,
    summaryText: String = ""): Notification {
      val notificationManager = applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager

      // This runs on every build. Re-creating an existing channel id does not change its
      // importance or sound, so those stay as first set.
      notificationManager.createNotificationChannel(
        NotificationChannel(channelId, channelName, importance).apply {
          setSound(
            Settings.System.DEFAULT_NOTIFICATION_URI,
            AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build())
          lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        })

      return Notification.Builder(applicationContext, channelId)
        .setSmallIcon(com.velritra.instadose.ui.R.drawable.ic_small_exclamation)
        .setContentTitle(contentTitle)
        .setContentText(message)
        .setVisibility(Notification.VISIBILITY_PUBLIC)
        .setStyle(Notification.BigTextStyle()
          .bigText(message)
          .setSummaryText(summaryText))
        .build()
    }
}
