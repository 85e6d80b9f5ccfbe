/*
 * Keeps the signed-in session, user, account, version and report state in mutable top-level
 * variables shared across the app. The location helpers pick the admin report location or the
 * user's own location depending on admin rights, and resetCurrentData restores most of this state
 * to its defaults.
 */
package com.velritra.instadose.core.models

import java.util.Locale

var currentSession: Session = Session("")
var currentUser: User = User()
var currentAccountDetails: AccountDetails = AccountDetails()
var currentUserDetails: UserDetails = UserDetails()
var currentVersion: String = ""
/**
 * Minus one marks a count that has not been loaded; resetCurrentData restores it.
 */
var currentDeviceCount: Int = -1

var currentIsVersionUpdateRequired: Boolean = false

var currentTempAdminSummaryReport: AdminSummaryReport? = null
var currentTempUserSummaryReport: UserSummaryReport? = null
var currentTempWelcomeAdminSummaryReport: AdminSummaryReport? = null
var currentTempWelcomeUserSummaryReport: UserSummaryReport? = null

val currentAdminSummaryReportLocation: AdminSummaryReportCurrentLocation =
    AdminSummaryReportCurrentLocation()

fun initialLocationId(): String {
    return if (hasFullAdminFeatures()) {
        currentAdminSummaryReportLocation.id
    } else {
        currentUser.locationID
    }
}

fun initialLocationName(): String {
    return if (hasFullAdminFeatures()) {
        currentAdminSummaryReportLocation.name
    } else {
        currentUserDetails.locationName
    }
}

/**
 * Requires both the isAdmin flag and a security type that contains "administrator" once
 * lowercased.
 */
private fun hasFullAdminFeatures(): Boolean {
    return currentUser.isAdmin && currentUserDetails.securityType.lowercase(Locale.getDefault()).contains("administrator")
}

/**
 * Leaves the version fields and the welcome reports untouched, and always returns true.
 */
fun resetCurrentData(): Boolean {
    currentSession = Session("")
    currentUser = User()
    currentAccountDetails = AccountDetails()
    currentUserDetails = UserDetails()
    currentDeviceCount = -1

    currentTempAdminSummaryReport = null
    currentTempUserSummaryReport = null

    currentAdminSummaryReportLocation.id = ""
    currentAdminSummaryReportLocation.name = ""

    return true
}
