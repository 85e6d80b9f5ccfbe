/*
 * On start and stop events, it records whether the app is in the foreground and sets
 * AppLocalNotificationScheduler.shouldNotify. Notifications are wanted only while the app is in
 * the background.
 */
package com.velritra.instadose

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class AppLifecycleListener : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        isInForeground = true
        AppLocalNotificationScheduler.shouldNotify = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onMoveToBackground() {
        isInForeground = false
        AppLocalNotificationScheduler.shouldNotify = true
    }
}
