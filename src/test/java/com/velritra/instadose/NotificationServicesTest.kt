/*
 * Starts the network-availability and BLE background services and checks the text of the
 * foreground notification each one posts. The test then marks the app as in the background,
 * removes the active network and calls notifyOnStartFindingBadge. It expects exactly one
 * notification on the no-network channel, carrying the no-internet text. isInForeground is
 * process-wide state, so tearDown restores it.
 */
package com.velritra.instadose

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import com.velritra.instadose.blesupport.notifyOnStartFindingBadge
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationServicesTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // Resets the flag so later tests see the app in the foreground again.
        isInForeground = true
    }

    @Test
    fun startedServicesRunInTheForegroundAndTellOfNoNetworkInTheBackground() {
        val services = listOf(NetworkAvailabilityNotificationService::class.java, BleSupportBackgroundNotificationService::class.java)
            .map { Robolectric.buildService(it, Intent(app, it)).create().startCommand(0, 1).get() }
        assertEquals(listOf(app.getString(R.string.network_availability_notification_service_starting_message),
            "Starting BLE background service"),
            services.map { shadowOf(it).lastForegroundNotification.extras.getCharSequence(Notification.EXTRA_TEXT).toString() })

        isInForeground = false
        // A null active network means no connectivity, which makes the notice below appear.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        notifyOnStartFindingBadge(app)
        // The notification is posted through the main looper, so the looper is idled before
        // reading it back.
        shadowOf(Looper.getMainLooper()).idle()
        val notice = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .single { it.channelId == NETWORK_AVAILABILITY_NOTIFICATION_NO_NETWORK_AVAILABLE_CHANNEL_ID }
        assertEquals(app.getString(com.velritra.instadose.ui.R.string.no_internet_connection),
            notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }
}
