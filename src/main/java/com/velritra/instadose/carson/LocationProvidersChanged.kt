package com.velritra.instadose.carson

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import com.brinovan.cyrax.common.CommunicationCompat
import com.brinovan.cyrax.common.PermissionsCompat

internal class LocationProvidersChanged(
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        logger?.writeConsole(LogLevel.INFO, "LocationProvidersChanged, context = $context, intent = $intent")
        // Only the system providers-changed action is handled; a null context or intent ends
        // processing without posting.
        if (context == null || intent == null || intent.action != "android.location.PROVIDERS_CHANGED") {
            //NOTE: For API levels < 31, only concerned with "android.location.PROVIDERS_CHANGED" broadcast from the system
            return
        }

        // All three checks must pass; the first false result stops evaluating the rest.
        val hasNecessaryPermissions = CommunicationCompat.okayToUseLocation(context)
                && PermissionsCompat.accessCoarseLocationIsGranted(context)
                && PermissionsCompat.accessFineLocationIsGranted(context)

        /**
         * NOTE: Starting in API 29, "You must also add the
         * ACCESS_BACKGROUND_LOCATION permission to your app manifest to request background
         * location access. If your app accesses location only in the background and
         * doesn't require access to location through a device's coarse and fine location
         * permissions, then you need to request only the ACCESS_BACKGROUND_LOCATION
         * permission."
         */
        val hasNecessaryPermissionsForString = if (Build.VERSION.SDK_INT >= 29) {
            // On API 29 and later background location is also required, so coarse and fine alone
            // report disabled.
            hasNecessaryPermissions
                    && PermissionsCompat.accessBackgroundLocationIsGranted(context)
        } else {
            hasNecessaryPermissions
        }


        // Posting goes through LocationUsability, which drops a repeat of the state it already
        // holds.
        if (hasNecessaryPermissionsForString) {
            LocationUsability.postOnEnabled()
        } else {
            LocationUsability.postOnDisabled()
        }
    }
}
