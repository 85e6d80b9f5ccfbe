/*
 * Mutable pair of a notification name and a badge, both null until assigned.
 */
package com.velritra.instadose.blesupport

internal data class CurrentReadingBadge(
        var notificationName: String? = null,
        var badge: Badge? = null

)
