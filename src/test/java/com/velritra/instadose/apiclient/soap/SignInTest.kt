/*
 * Tests sign-in and the session-bound SOAP queries against a local SoapStandIn server that each
 * test starts. startSoapStandIn initialises the API client, starts the server on a free port and
 * redirects apiAddress to it, so every later query goes there. signIn runs the suspending
 * authentication from blocking code, and data() unwraps an Okay or fails the test on the spot.
 * Each test signs in first because the later queries read the shared currentSession. tearDown
 * stops the server and clears that shared state so tests stay independent.
 */
package com.velritra.instadose.apiclient.soap

import android.content.Context
import android.net.ConnectivityManager
import com.velritra.instadose.apiclient.CredentialManager
import com.velritra.instadose.apiclient.connectivityManagerOfApiClient
import com.velritra.instadose.apiclient.soap.accounts.AccountDetailsQuery
import com.velritra.instadose.apiclient.soap.resource.SoapApiClient
import com.velritra.instadose.apiclient.soap.resource.apiAddress
import com.velritra.instadose.apiclient.soap.session.Authenticator
import com.velritra.instadose.apiclient.soap.session.PasswordUpdater
import com.velritra.instadose.apiclient.soap.users.CurrentUserQuery
import com.velritra.instadose.apiclient.soap.users.UserDetailsQuery
import com.velritra.instadose.apiclient.updateCredentialManager
import com.velritra.instadose.core.models.Err
import com.velritra.instadose.core.models.Okay
import com.velritra.instadose.core.models.Result
import com.velritra.instadose.core.models.currentSession
import com.velritra.instadose.core.models.resetCurrentData
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.soap.SoapData
import stubs.soap.SoapStandIn

/** Starts the SOAP stand-in on a free port and points the API client at it. */
fun startSoapStandIn(data: SoapData = SoapData()): SoapStandIn {
    val app = RuntimeEnvironment.getApplication()
    SoapApiClient.initializeWith(app)
    // Checks that the client starts at its configured default before the lines below redirect it,
    // which makes initializeWith the step that has to run before the override.
    assertEquals("http://127.0.0.1:18080", apiAddress)
    // Port 0 lets the system pick a free port, and the next line reads that port back from
    // server.port.
    val server = SoapStandIn(data).start(0)
    apiAddress = "http://127.0.0.1:${server.port}"
    // Gives the API client the application's ConnectivityManager, whose service Robolectric
    // shadows.
    connectivityManagerOfApiClient = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    return server
}

/**
 * runBlocking lets setUp and non-suspending tests call the suspending authenticate; the Result
 * comes back unchanged so callers can check for Okay or Err.
 */
fun signIn(user: String, password: String) = runBlocking { Authenticator().authenticate(user, password) }

/**
 * Any Result other than Okay throws AssertionError carrying its text, so a failed step fails the
 * test at that call rather than through a cast error later.
 */
fun <T> Result<T>.data(): T = (this as? Okay)?.data ?: throw AssertionError("not Okay: $this")

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private lateinit var server: SoapStandIn

    @Before
    fun setUp() {
        server = startSoapStandIn()
    }

    @After
    fun tearDown() {
        server.stop()
        // currentSession and the other current data are globals; clearing them stops one test's
        // sign-in from carrying over into the next.
        resetCurrentData()
    }

    @Test
    fun signsInAndLoadsTheUsersData() = runBlocking {
        signIn("wearer", "Wearer#2024").data()
        // Signing in fills currentSession, and the length checks that a whole token was stored and
        // decrypted.
        assertEquals(32, currentSession.decryptedToken.length)

        // These queries take no user argument, so they depend on the session that signIn just
        // stored.
        val user = CurrentUserQuery().getCurrentUser().data()
        assertEquals(listOf("2", "100", "1", "10", false), listOf(user.id, user.groupID, user.accountID, user.locationID, user.isAdmin))
        val details = UserDetailsQuery().getUserDetails().data()
        assertEquals(listOf("Wendy", "wearer@example.com", "Radiology", "Main Hospital"),
            listOf(details.firstName, details.email, details.groupName, details.locationName))
        val account = AccountDetailsQuery().getAccountDetails().data()
        assertEquals(listOf("Velritra Demo Clinic", "admin@example.com", "Main Hospital", "Springfield", true),
            listOf(account.name, account.adminEmail, account.defaultLocation.name, account.defaultLocation.billing.city, account.isHDNEnabled))
    }

    @Test
    fun aWrongPasswordFailsWithTheServersReason() {
        // The cast throws ClassCastException if sign-in succeeds, which also fails the test.
        val error = (signIn("wearer", "wrong") as Err).error
        assertEquals(10003, error.code)
        assertEquals("The user name or password is incorrect.", error.message)
    }

    @Test
    fun anUpdatedPasswordIsTheOneCheckedNext() = runBlocking {
        signIn("wearer", "Wearer#2024").data()
        // An update with the wrong current password must be refused with the server's code and
        // change nothing, which is why the correct update on the next line still succeeds.
        assertEquals(50414, (PasswordUpdater().updatePassword("New#2025", "wrong") as Err).error.code)
        PasswordUpdater().updatePassword("New#2025", "Wearer#2024").data()
        // After the update the old password is refused and only the new one works, so the server
        // checks the value it stored most recently.
        assertTrue(signIn("wearer", "Wearer#2024") is Err)
        signIn("wearer", "New#2025").data()
        // The last expression would otherwise be the data() value; ending with Unit makes the
        // method return void, as JUnit requires.
        Unit
    }

    @Test
    fun anExpiredSessionIsRenewedWithTheStoredCredential() = runBlocking {
        signIn("admin", "Admin#2024").data()
        // Installs a CredentialManager that always returns the admin login, giving the client a
        // credential it can sign in again with.
        updateCredentialManager(object : CredentialManager {
            override suspend fun fetchCredential() = Okay(CredentialManager.Credential("admin", "Admin#2024"))
        })
        // After expire the server rejects the current token, so this query can only return the
        // admin's id "1" if the client renews the session first.
        server.expire(currentSession.decryptedToken)
        assertEquals("1", CurrentUserQuery().getCurrentUser().data().id)
    }
}
