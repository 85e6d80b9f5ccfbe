/*
 * Runs the sign-in data load as a chain of suspend queries. Each wrapper reduces success to a
 * plain Okay("OK") marker and passes any Err back unchanged, so getData can stop at the first
 * failure. The report wrappers also write their result into shared report globals. The report step
 * reads the shared currentUser to choose which report to fetch, so it runs only after the three
 * earlier steps have succeeded.
 */
package com.velritra.instadose.signin

import com.velritra.instadose.apiclient.soap.accounts.AccountDetailsQuery
import com.velritra.instadose.apiclient.soap.report.AdminSummaryReportQuery
import com.velritra.instadose.apiclient.soap.report.UserSummaryReportQuery
import com.velritra.instadose.apiclient.soap.users.CurrentUserQuery
import com.velritra.instadose.apiclient.soap.users.UserDetailsQuery
import com.velritra.instadose.core.models.AdminSummaryReport
import com.velritra.instadose.core.models.Err
import com.velritra.instadose.core.models.Okay
import com.velritra.instadose.core.models.Result
import com.velritra.instadose.core.models.UserSummaryReport
import com.velritra.instadose.core.models.currentUser
import com.velritra.instadose.core.models.currentTempAdminSummaryReport
import com.velritra.instadose.core.models.currentTempUserSummaryReport
import com.velritra.instadose.core.models.currentTempWelcomeAdminSummaryReport
import com.velritra.instadose.core.models.currentTempWelcomeUserSummaryReport

/**
 * The user payload is discarded here, so callers learn only whether the query succeeded or get its
 * Err.
 */
private suspend fun fetchUser(): Result<String> {
    CurrentUserQuery().getCurrentUser().let {
        when (it) {
            is Okay -> return Okay("OK")
            is Err -> return it
        }
    }
}

private suspend fun fetchUserDetails(): Result<String> {
    UserDetailsQuery().getUserDetails().let {
        when (it) {
            is Okay -> return Okay("OK")
            is Err -> return it
        }
    }
}

private suspend fun fetchAccountDetails(): Result<String> {
    AccountDetailsQuery().getAccountDetails().let {
        when (it) {
            is Okay -> return Okay("OK")
            is Err -> return it
        }
    }
}

/**
 * On success the same report object is stored in both the temp and the welcome globals. On Err
 * nothing is stored.
 */
private suspend fun fetchUserSummaryReport(): Result<UserSummaryReport> {
    UserSummaryReportQuery().getUserSummaryReport().let {
        if (it is Okay) {
            currentTempUserSummaryReport = it.data
            currentTempWelcomeUserSummaryReport = it.data
        } else if (it is Err) {
        }
        // Returns the query result itself, so callers get the typed report rather than the "OK"
        // marker.
        return it
    }
}

private suspend fun fetchAdminSummaryReport(): Result<AdminSummaryReport> {
    AdminSummaryReportQuery("0").getAdminSummaryReport().let {
        if (it is Okay) {
            currentTempAdminSummaryReport = it.data
            currentTempWelcomeAdminSummaryReport = it.data
        } else if (it is Err) {
        }
        return it
    }
}

// Loads user, user details and account details in order, then optionally the summary report; stops at the first error
suspend fun getData(withSummaryReport: Boolean = true): Result<String> {
    fetchUser().let {
        when (it) {
            is Okay -> {}
            is Err -> return it
        }
    }

    fetchUserDetails().let {
        when (it) {
            is Okay -> {}
            is Err -> return it
        }
    }

    fetchAccountDetails().let {
        when (it) {
            is Okay -> {}
            is Err -> return it
        }
    }

    // When withSummaryReport is false, success is returned after the three fetches, and the report
    // globals keep whatever they already held.
    if (!withSummaryReport) {
        return Okay("OK")
    }

    (if (!currentUser.isAdmin) {
        // Non-admin users get the user report and admins get the admin report, based on
        // currentUser.isAdmin at this point.
        fetchUserSummaryReport()
    } else {
        fetchAdminSummaryReport()
    }).let {
        // The report value is dropped, and getData still returns Okay("OK"), so callers read the
        // report from the globals.
        when (it) {
            is Okay -> {}
            is Err -> return it
        }
    }

    return Okay("OK")
}
