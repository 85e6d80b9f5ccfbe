/*
 * Holds process-wide mutable state: the debug flag, foreground status with its derived background
 * flag, the lifecycle observer, and a log-key lookup.
 */
@file:JvmName("InstadoseApplicationKt")

package com.velritra.instadose

import android.content.Context
import android.content.pm.PackageManager
import androidx.lifecycle.LifecycleObserver

var isDebug = false
var isInForeground = true
val isInBackground
    get() = !isInForeground
var lifecycleListener: LifecycleObserver? = null
/**
 * Reads the LogFileSecretKey entry from the app's manifest meta-data.
 */
fun getLogFileSecretKeyFrom(context: Context?): String{
    if(context == null){
        return ""
    }
    val app = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
    return app.metaData.getString("LogFileSecretKey") ?: ""
}
