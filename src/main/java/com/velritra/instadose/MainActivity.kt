/*
 * Acts as a launch router: on creation it reads the stored credential and, in every branch, opens
 * one other screen and finishes itself. A missing credential clears the stored credential and
 * signed-in user, then opens sign-in. An unexpired credential opens home. An expired credential,
 * or one with no expiry, opens direct sign-in with the saved email and password. Security provider
 * install callbacks lead back into the same routing, and a non-OK intent-sender result sets a flag
 * that makes onPostResume retry the install once.
 */
package com.velritra.instadose

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.security.ProviderInstaller
import com.velritra.instadose.home.showHomeWith
import com.velritra.instadose.keychain.removeCredential
import com.velritra.instadose.keychain.removeSignedInUser
import com.velritra.instadose.keychain.retrieveCredential
import com.velritra.instadose.signin.showSignInActivityFrom
import com.velritra.instadose.signin.showSignInDirectActivityFrom

import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime

class MainActivity : AppCompatActivity(), ProviderInstaller.ProviderInstallListener {

  private lateinit var intentSenderLauncher: ActivityResultLauncher<IntentSenderRequest>
  /**
   * Set only by the launcher callback on a non-OK result; read and cleared in onPostResume.
   */
  private var retryProviderInstall: Boolean = false

  override fun onCreate(savedInstanceState: Bundle?) {
    // The theme is applied before super.onCreate so that views inflated afterwards use it.
    setTheme(com.velritra.instadose.ui.R.style.InstadoseTheme1)
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_main)
    intentSenderLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
      if (result.resultCode != RESULT_OK) retryProviderInstall = true
    }
    handleCredentialRetrieval()
  }

  override fun onProviderInstalled() {
    handleCredentialRetrieval()
  }

  override fun onProviderInstallFailed(errorCode: Int, recoveryIntent: Intent?) {
    val googleApiAvailability = GoogleApiAvailability.getInstance()
    if (googleApiAvailability.isUserResolvableError(errorCode)) {
      // The listener runs when the dialog is cancelled, so routing still continues if the user
      // dismisses it.
      googleApiAvailability.showErrorDialogFragment(
        this,
        errorCode,
        ERROR_PROVIDER_INSTALL_DIALOG_REQUEST_CODE,
        { _: DialogInterface -> onProviderInstallNotAvailable() },
      )
    } else {
      onProviderInstallNotAvailable()
    }
  }

  override fun onPostResume() {
    super.onPostResume()
    if (retryProviderInstall) ProviderInstaller.installIfNeededAsync(this, this)
    // Cleared whether or not a retry ran, so each non-OK result triggers at most one retry.
    retryProviderInstall = false
  }

  private fun onProviderInstallNotAvailable() {
    handleCredentialRetrieval()
  }

  private fun handleCredentialRetrieval() {
    retrieveCredential(applicationContext).also { credential ->
      if (credential == null) {
        with(applicationContext) {
          removeCredential(this)
          removeSignedInUser(this)
        }
        showSignInActivityFrom(this)
        finish()
      } else {
        val maybeZonedDateTimeFromCredentialExpiration =
          credential.expiresAt?.let { ZonedDateTime.ofInstant(it, ZoneId.systemDefault()) }
        val zonedDateTimeOfNow = ZonedDateTime.ofInstant(Instant.now(), ZoneId.systemDefault())
        // Both times use the same zone, so this comparison follows the instants. An expiry one
        // minute ahead opens home; one already past opens direct sign-in.
        if (maybeZonedDateTimeFromCredentialExpiration != null &&
          zonedDateTimeOfNow < maybeZonedDateTimeFromCredentialExpiration) {
          showHomeWith(this, true, false)
          finish()
        } else {
          showSignInDirectActivityFrom(this, email = credential.email, password = credential.password)
          finish()
        }
      }
    }
  }
}
