/*
 * Builds the profile screen once in onCreate from currentUserDetails and currentUser, then opens
 * the username, email and password editors, or posts a sign-out, from its tiles. The values shown
 * are read only at creation. Edits come back through two broadcast receivers that onCreate
 * registers and onDestroy unregisters, each updating its tile's text in place.
 */
package com.velritra.instadose.profile

import android.content.BroadcastReceiver
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.velritra.instadose.core.models.currentUser
import com.velritra.instadose.core.models.currentUserDetails
import com.velritra.instadose.emaileditor.registerOnChangedEmailWith
import com.velritra.instadose.emaileditor.showEmailEditorFrom
import com.velritra.instadose.emaileditor.unregisterOnChangedEmailWith
import com.velritra.instadose.passwordeditor.showPasswordEditorFrom
import com.velritra.instadose.profile.databinding.ActivityUserProfileBinding
import com.velritra.instadose.signout.SignOutBroadcaster
import com.velritra.instadose.ui.ClickDelay
import com.velritra.isntadose.usernameeditor.registerOnChangedUsernameWith
import com.velritra.isntadose.usernameeditor.showUsernameEditorFrom
import com.velritra.isntadose.usernameeditor.unregisterOnChangedUsernameWith

/**
 * The stand-alone profile screen: user name, e-mail, account, role and locations, with the
 * username, e-mail and password editors opened as their own activities.
 */
class UserProfileActivity : AppCompatActivity() {

    /**
     * One instance serves every action tile, so all five actions go through the same clickDelay.
     */
    private val clickDelay = ClickDelay()

    /**
     * Kept so onDestroy can unregister the same receivers; null until onCreate has registered
     * them.
     */
    private var onChangedUsernameReceiver: BroadcastReceiver? = null
    private var onChangedEmailReceiver: BroadcastReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding stays local: the click handlers and the receivers below capture it.
        val binding = ActivityUserProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backableTopBar.titleTextView.text = getString(R.string.user_profile_text)
        // Back only finishes this activity; nothing is saved or sent.
        binding.backableTopBar.backButton.setOnClickListener { finish() }

        binding.usernameProfileInfoTile.apply {
            profileInfoLabelTextView.text = getString(R.string.username_text)
            profileInfoValueTextView.text = currentUserDetails.username
            profileInfoActionView.setOnClickListener {
                // Inside apply, this is the tile binding, so the activity has to be named as the
                // editor's starting point.
                clickDelay.perform { showUsernameEditorFrom(this@UserProfileActivity) }
            }
        }

        binding.emailProfileInfoTile.apply {
            profileInfoLabelTextView.text = getString(R.string.email_text)
            profileInfoValueTextView.text = currentUserDetails.email
            profileInfoActionView.setOnClickListener {
                clickDelay.perform { showEmailEditorFrom(this@UserProfileActivity) }
            }
        }

        binding.profileAccountTile.apply {
            profileAccountValueTextView.text = accountNameText()
            profileAccountRoleValueTextView.text = accountRoleText()
            // Admins see the locations kept from the profile's last access list fetch.
            profileAccountLocationsTextView.text =
                if (currentUser.isAdmin) inMemoryLocationsText else currentUserDetails.locationName
        }

        binding.changePasswordActionTile.actionButton.apply {
            text = getString(R.string.change_password_text)
            setOnClickListener {
                clickDelay.perform { showPasswordEditorFrom(this@UserProfileActivity) }
            }
        }

        binding.signOutActionTile.actionButton.apply {
            text = getString(R.string.sign_out_text)
            setOnClickListener {
                // Only a broadcast is posted; this activity does not finish itself here.
                clickDelay.perform { SignOutBroadcaster.post() }
            }
        }

        // The editors broadcast their changes, so the values shown follow them.
        onChangedUsernameReceiver = registerOnChangedUsernameWith(this) { newUsername ->
            binding.usernameProfileInfoTile.profileInfoValueTextView.text = newUsername
        }
        // Each register call returns its receiver, which is stored for onDestroy.
        onChangedEmailReceiver = registerOnChangedEmailWith(this) { newEmail ->
            binding.emailProfileInfoTile.profileInfoValueTextView.text = newEmail
        }
    }

    override fun onDestroy() {
        // Unregistered with this activity, the context they were registered with in onCreate,
        // before super.onDestroy runs.
        unregisterOnChangedUsernameWith(onChangedUsernameReceiver, this)
        unregisterOnChangedEmailWith(onChangedEmailReceiver, this)
        super.onDestroy()
    }
}
