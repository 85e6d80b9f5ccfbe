/*
 * Exercises the launcher's routing and the sign-in screens end to end under Robolectric. Each test
 * gets a new local SOAP server and waits in setUp until the network is reported available. launch
 * runs MainActivity and returns the intent it started, which shows whether the saved credential
 * sent the app to sign-in, home or silent sign-in. signInScreen fills the sign-in form, and the
 * tests click it or call signIn. Each outcome is then read from the next started activity, the
 * saved credential and the latest dialog's message.
 */
package com.velritra.instadose.signin

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.velritra.instadose.MainActivity
import com.velritra.instadose.apiclient.soap.startSoapStandIn
import com.velritra.instadose.carson.NetworkAvailability
import com.velritra.instadose.core.models.RequiredAction
import com.velritra.instadose.core.models.resetCurrentData
import com.velritra.instadose.home.HomeActivity
import com.velritra.instadose.keychain.Credential
import com.velritra.instadose.keychain.retrieveCredential
import com.velritra.instadose.keychain.updateCredential
import com.velritra.instadose.passwordeditor.PasswordEditorContainerFragment
import java.time.Instant
import com.velritra.instadose.insights.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.soap.SoapStandIn

@RunWith(RobolectricTestRunner::class)
class StartAndSignInTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: SoapStandIn

    @Before
    fun setUp() {
        server = startSoapStandIn()
        NetworkAvailability.initialize(app)
        // Tests begin only once NetworkAvailability reports a connection, so no sign-in runs
        // before that.
        waitFor("the network") { NetworkAvailability.isAvailable() }
    }

    @After
    fun tearDown() {
        server.stop()
        resetCurrentData()
    }

    private fun launch(): Intent {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // nextStartedActivity removes and returns the oldest start Robolectric recorded, so each
        // call sees the next one.
        return shadowOf(app).nextStartedActivity
    }

    private fun signInScreen(email: String, password: String, keep: Boolean = true): SignInActivity {
        val intent = Intent(app, SignInActivity::class.java)
            .putExtra(REQUIRED_ACTION_BUNDLE_EXTRA, RequiredAction.NONE)
        return Robolectric.buildActivity(SignInActivity::class.java, intent).setup().get().apply {
            findViewById<EditText>(R.id.emailEditText).setText(email)
            findViewById<EditText>(R.id.passwordEditText).setText(password)
            // keep sets the save-session box; it defaults to checked, which the remembered-login
            // test relies on.
            findViewById<CheckBox>(R.id.savingSessionCheckBox).isChecked = keep
        }
    }

    private fun Activity.clickSignIn() = findViewById<Button>(R.id.signInButton).performClick()

    /**
     * Null when no dialog has been shown or the dialog has no message view.
     */
    private fun dialogText() = ShadowDialog.getLatestDialog()
        ?.findViewById<TextView>(com.velritra.instadose.ui.R.id.messageTextView)?.text?.toString()

    @Test
    fun withNoSavedLoginTheLauncherOpensSignIn() {
        assertEquals(SignInActivity::class.java.name, launch().component?.className)
    }

    @Test
    fun signingInGoesHomeAndIsRememberedForTheNextLaunch() {
        val screen = signInScreen("wearer", "Wearer#2024")
        screen.clickSignIn()
        // The screen finishing is taken as the move home.
        waitFor("home") { screen.isFinishing }

        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        // !! fails the test if no credential was saved.
        val saved = retrieveCredential(app)!!
        assertEquals("wearer" to "Wearer#2024", saved.email to saved.password)
        // The raw password must not appear among the default shared preferences' values, even
        // though retrieveCredential returns it.
        assertFalse("Wearer#2024" in PreferenceManager.getDefaultSharedPreferences(app).all.values)
        // The saved credential's expiry lies in the future.
        assertTrue(saved.expiresAt!! > Instant.now())
        // A second launch, now with the credential saved, goes straight home.
        assertEquals(HomeActivity::class.java.name, launch().component?.className)
    }

    @Test
    fun aWrongPasswordShowsTheServersReasonAndStays() {
        val screen = signInScreen("wearer", "wrong")
        screen.clickSignIn()
        // The location prompt of the first resume comes first; the server's reason follows.
        waitFor("the server's reason") { dialogText() == "The user name or password is incorrect." }
        // A failed sign-in leaves the screen open and saves no credential.
        assertFalse(screen.isFinishing)
        assertNull(retrieveCredential(app))
    }

    @Test
    fun anEmptyFieldIsRefusedWithoutAsking() {
        val screen = signInScreen("wearer", "")
        // signIn returns false at once for a blank field and shows the blank-field dialog.
        assertFalse(screen.signIn())
        assertEquals(screen.getString(R.string.blank_username_or_password_text), dialogText())
    }

    @Test
    fun anExpiredLoginSignsInSilentlyAndGoesHome() {
        // The saved credential expired 60 s ago.
        updateCredential(Credential("wearer", "Wearer#2024", "", Instant.now().minusSeconds(60)), app)
        val intent = launch()
        assertEquals(SignInDirectActivity::class.java.name, intent.component?.className)
        // The saved email is passed on as an extra.
        assertEquals("wearer", intent.getStringExtra(EMAIL_BUNDLE_EXTRA))

        val direct = Robolectric.buildActivity(SignInDirectActivity::class.java, intent).setup().get()
        waitFor("the silent sign-in") { direct.isFinishing }
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        // The silent sign-in stores a credential whose expiry lies in the future again.
        assertTrue(retrieveCredential(app)!!.expiresAt!! > Instant.now())
    }

    @Test
    fun aPasswordThatMustChangeOpensThePasswordEditor() {
        val screen = signInScreen("newhire", "Welcome1")
        screen.clickSignIn()
        waitFor("the change-password reason") { dialogText() == "Your password must be changed." }
        // Confirms the dialog, then idles so the overlay transaction runs.
        ShadowDialog.getLatestDialog().findViewById<Button>(com.velritra.instadose.ui.R.id.positiveButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(screen.supportFragmentManager.findFragmentById(R.id.signInOverlayContent) is PasswordEditorContainerFragment)
        assertFalse(screen.isFinishing)
        // Nothing is saved while the password still has to change.
        assertNull(retrieveCredential(app))
    }
}
