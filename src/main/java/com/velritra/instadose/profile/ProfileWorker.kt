/*
 * Loads the current user, the user details and the account details one after another, stopping at
 * the first failure and returning that Err unchanged. The fetch helpers discard each query's
 * payload and reduce success to Okay("OK"), so callers learn only whether all three succeeded.
 */
package com.velritra.instadose.profile

import com.velritra.instadose.apiclient.soap.accounts.AccountDetailsQuery
import com.velritra.instadose.apiclient.soap.users.CurrentUserQuery
import com.velritra.instadose.apiclient.soap.users.UserDetailsQuery
import com.velritra.instadose.core.models.Err
import com.velritra.instadose.core.models.Okay
import com.velritra.instadose.core.models.Result

private suspend fun fetchUser(): Result<String> {
    return when (val userResult = CurrentUserQuery().getCurrentUser()) {
        is Okay -> {
            Okay("OK")
        }
        is Err -> userResult
    }
}

private suspend fun fetchUserDetails(): Result<String> {
    return when (val userResult = UserDetailsQuery().getUserDetails()) {
        is Okay -> {
            Okay("OK")
        }
        is Err -> userResult
    }
}

private suspend fun fetchAccountDetails(): Result<String> {
    return when (val userResult = AccountDetailsQuery().getAccountDetails()) {
        is Okay -> {
            Okay("OK")
        }
        is Err -> userResult
    }
}

suspend fun getUserDetails(): Result<String> {
    // Order matters: if the current-user query fails, the later queries are never made.
    val userResult = fetchUser()
    if (userResult is Err) {
        return userResult
    }

    val userDetailsResult = fetchUserDetails()
    if (userDetailsResult is Err) {
        return userDetailsResult
    }

    val accountDetailsResult = fetchAccountDetails()
    if (accountDetailsResult is Err) {
        return accountDetailsResult
    }

    return Okay("OK")
}
