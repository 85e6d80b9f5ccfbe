/*
 * Pulls a Badge out of each received broadcast and passes it to one optional callback. The
 * companion holds the action strings for each stage of connecting to and reading a badge, which
 * senders and registrations must match exactly.
 */
package com.velritra.instadose.blesupport

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

internal class BadgeReadingStatusBroadcastReceiver: BroadcastReceiver() {
    /**
     * While null, badges from received broadcasts are discarded.
     */
    var onReceive: ((Badge) -> Unit)? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent, or one without this extra, ends the method before the callback runs, so
        // the handler only ever gets a non-null Badge. The key must match the one the sender used
        // when putting the badge in the intent.
        val badge = intent?.getParcelableExtra<Badge>("com.velritra.instadose.blesupport.badgebundleextra") ?: return
        onReceive?.invoke(badge)
    }

    companion object {
        const val CONNECTING_BADGE_ACTION = "com.velritra.instadose.blesupport.BadgeReadingStatusBroadcastReceiver.CONNECTING_BADGE_ACTIOn"
        const val CONNECTING_BADGE_TIMED_OUT_ACTION = "com.velritra.instadose.blesupport.BadgeReadingStatusBroadcastReceiver.CONNECTING_BADGE_TIMED_OUT_ACTION"
        const val startedReadingBadgeAction = "com.velritra.instadose.blesupport.BadgeReadingStatusBroadcastReceiver.startedreadingbadge"
        const val queryingConfigPackageAction = "com.velritra.instadose.blesupport.BadgeReadingStatusBroadcastReceiver.queryingconfigpackage"
        const val sendingReadPackageAction = "com.velritra.instadose.blesupport.BadgeReadingStatusBroadcastReceiver.sendingreadpackage"
        const val finishedReadingBadgeAction = "com.velritra.instadose.blesupport.BadgeReadingStatusBroadcastReceiver.finishedreadingbadge"
        const val READING_DOSES_ACTION = "com.velritra.instadose.blesupport.BadgeReadingStatusBroadcastReceiver.READING_DOSES_ACTION"
    }
}
