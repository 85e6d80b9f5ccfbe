/*
 * Runs as a foreground intent service that listens for finished badge reads and tells the user
 * about sent readings. onCreate first registers a BadgeStatusCallback and only then calls
 * startForeground with a status notification. When a read finishes, the callback waits three
 * seconds on the main thread and then checks the current state. It posts a notification naming the
 * badge only if isInBackground is true or the lock screen is up, and network, Bluetooth, BLE
 * permissions and location services all pass. Every notification is built by
 * createNotificationWith, which first registers its channel with the default notification sound
 * and public lock-screen visibility.
 */
package com.velritra.instadose

import android.app.IntentService
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.KeyguardManager
import android.content.Intent
import android.media.AudioAttributes
import android.provider.Settings

import com.velritra.instadose.apiclient.hasNetworkAvailable
import com.velritra.instadose.blesupport.BadgeStatusCallback
import com.velritra.instadose.blesupport.areAllBlePermissionsGranted
import com.velritra.instadose.blesupport.isBluetoothTurnedOn
import com.velritra.instadose.blesupport.locationServicesEnabled
import com.velritra.instadose.concurrency.delayInMain

/**
 * Intent service that shows a notification when badge readings were sent
 * while the app is in the background or the phone is locked.
 */
class BleSupportBackgroundNotificationService : IntentService(TAG) {

    /**
     * Set once in onCreate and kept as a field for the life of the service.
     */
    private var badgeStatusCallback: BadgeStatusCallback? = null

    override fun onCreate() {
        super.onCreate()
        setupBadgeStatusCallback()
        startForeground(NOTIFICATION_ID, startingNotification())
    }

    private fun setupBadgeStatusCallback() {
        badgeStatusCallback = BadgeStatusCallback(applicationContext).onFinishedReadingBadge {
            // Copies the serial number into a new String through a char array.
            val badgeName = it.serialNumber.toCharArray()
            val badgeSerialNumber = String(badgeName)

            // The conditions are evaluated after 3000 ms, not when the read finished, so they
            // reflect the state at that later moment.
            delayInMain(3000) {
                val keyguardManager = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
                // True while the lock screen is demanding input, meaning the phone is locked.
                val isPhoneInKeyguardInput = keyguardManager.inKeyguardRestrictedInputMode()
                // All four checks must hold, and evaluation stops at the first one that fails.
                val isNetworkAvailable = hasNetworkAvailable()
                        && isBluetoothTurnedOn()
                        && areAllBlePermissionsGranted(applicationContext)
                        && locationServicesEnabled(applicationContext)
                if ((isInBackground || isPhoneInKeyguardInput) && isNetworkAvailable) {
                    // Empty parts are filtered out, so an empty serial gives "Sent readings from
                    // badge" with no trailing space, while a serial S gives "Sent readings from
                    // badge S".
                    val string = listOf(
                        "Sent readings from badge",
                        badgeSerialNumber
                    ).filter { it.isNotEmpty() }
                        .joinToString(separator = " ")

                    showNotificationWith(string = string)
                }
            }
        }
    }

    /**
     * Returns false and posts nothing for empty text. Because the id is the text's hash code,
     * repeating a message replaces its earlier notification, while messages for different badges
     * stack.
     */
    internal fun showNotificationWith(string: String): Boolean {
        if (string.isEmpty()) {
            return false
        }

        val notification = readingStatusNotificationWith(string = string)
        val manager = applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        manager.notify(string.hashCode(), notification)

        return true
    }

    private fun readingStatusNotificationWith(string: String): Notification {
        return createNotificationWith(
            channelId = "com.velritra.instadose.ReadingStatus",
            name = "Reading status",
            contentTitle = "Instadose",
            description = string
        )
    }

    private fun startingNotification(): Notification {
        return createNotificationWith(
            channelId = "com.velritra.instadose.BLEBackgroundServiceStatus",
            name = "BLE background service status",
            contentTitle = "Instadose",
            description = "Starting BLE background service"
        )
    }

    private fun createNotificationWith(
        channelId: String,
        name: String,
        contentTitle: String,
        description: String,
        importance: Int = NotificationManager.IMPORTANCE_HIGH
    ): Notification {
        val notificationManager =
            applicationContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Importance defaults to high. On an existing channel, Android ignores a new sound, so the
        // sound set here only takes effect when the channel is first created.
        val channel = NotificationChannel(channelId, name, importance)
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
            .build()
        channel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, audioAttributes)

        // Public visibility shows the full text on the lock screen, which matters because
        // notifications are also posted while the phone is locked.
        channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC

        notificationManager.createNotificationChannel(channel)

        val notificationBuilder =
            Notification.Builder(applicationContext, channelId)
                .setSmallIcon(com.velritra.instadose.ui.R.drawable.ic_small_exclamation)
                .setContentTitle(contentTitle)
                .setContentText(description)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
        return notificationBuilder.build()
    }

    /**
     * Incoming intents get no per-intent handling; the work happens in the badge callback set up
     * in onCreate.
     */
    override fun onHandleIntent(intent: Intent?) {}

    companion object {
        /**
         * Used only for the foreground status notification; reading notifications use the hash
         * codes of their text instead.
         */
        internal const val NOTIFICATION_ID = 8888
        private const val TAG = "com.velritra.instadose.BleSupportBackgroundNotificationService"
    }
}
