package com.velritra.instadose.home

import com.velritra.instadose.apiclient.soap.accounts.AccountDetailsQuery
import com.velritra.instadose.apiclient.soap.users.CurrentUserQuery
import com.velritra.instadose.apiclient.soap.users.UserDetailsQuery
import com.velritra.instadose.core.models.Okay

/**
 * Checks that the current user, the user details and the account details can all be loaded.
 */
class InitialDataCheck : suspend () -> Boolean {
  override suspend fun invoke(): Boolean {
    // The three queries run one after another, each waiting for the previous one. All three run
    // even when an earlier one fails.
    val currentUser = CurrentUserQuery().getCurrentUser()
    val userDetails = UserDetailsQuery().getUserDetails()
    val accountDetails = AccountDetailsQuery().getAccountDetails()
    // True only when every result is Okay. Any other result type makes the whole check false.
    return  currentUser is Okay<*> && userDetails is Okay<*> && accountDetails is Okay<*>
  }
}
