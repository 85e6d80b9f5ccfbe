@file:JvmName("UserProfileFragmentKt")

package com.velritra.instadose.profile

import com.velritra.instadose.core.models.currentAccountDetails
import com.velritra.instadose.core.models.currentSession
import com.velritra.instadose.core.models.currentUserDetails
import java.util.Locale

/**
 * The admin's locations, joined, from the last access list fetch; shown at once on the next visit.
 */
internal var inMemoryLocationsText = ""

fun clearProfileInMemoryData() {
    inMemoryLocationsText = ""
}

/**
 * Get the 'account - accountName' display text.
 */
fun accountNameText(): String =
    listOf(currentSession.account, currentAccountDetails.name)
        .filter { it.isNotEmpty() }
        .joinToString(" - ")

/**
 * Get the role display text for the current user's security type.
 */
fun accountRoleText(): String =
    // The security type is lower-cased with Locale.ROOT so the match does not depend on the
    // device locale. Any value not listed shows "Unknown".
    when (currentUserDetails.securityType.lowercase(Locale.ROOT)) {
        "administrator" -> "RSO"
        "locationadmin" -> "Location Admin"
        "groupadmin" -> "Group Admin"
        "wearer" -> "Wearer"
        else -> "Unknown"
    }
