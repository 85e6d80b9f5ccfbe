/*
 * Shows the current user's username, email, account, role and locations, with tiles that open the
 * username, email and password editors and a button that posts a sign-out broadcast. newInstance
 * packs a container id and an action-tiles flag into the arguments, and onCreate reads them back.
 * onViewCreated binds the tile views and shows or hides the action tiles, then calls
 * setupComponents. setupComponents fills the views from currentUserDetails, registers the username
 * and email change receivers, and calls fetchData to refresh the values. The receivers are
 * unregistered in onDestroy.
 */
package com.velritra.instadose.profile

import android.content.BroadcastReceiver
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.velritra.instadose.apiclient.soap.users.AccessListQuery
import com.velritra.instadose.concurrency.backgroundThenMain
import com.velritra.instadose.core.models.Okay
import com.velritra.instadose.core.models.currentUser
import com.velritra.instadose.core.models.currentUserDetails
import com.velritra.instadose.emaileditor.registerOnChangedEmailWith
import com.velritra.instadose.emaileditor.showEmailEditorContainerFragment
import com.velritra.instadose.emaileditor.unregisterOnChangedEmailWith
import com.velritra.instadose.passwordeditor.showPasswordEditorContainerFragment
import com.velritra.instadose.signout.SignOutBroadcaster
import com.velritra.instadose.ui.ClickDelay
import com.velritra.instadose.ui.selectFragmentManager
import com.velritra.isntadose.usernameeditor.registerOnChangedUsernameWith
import com.velritra.isntadose.usernameeditor.showUsernameEditorContainerFragment
import com.velritra.isntadose.usernameeditor.unregisterOnChangedUsernameWith

/**
 * A simple [Fragment] subclass.
 * Use the [UserProfileFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class UserProfileFragment : Fragment() {

    companion object {

        /**
         * Both values travel in the arguments Bundle, so onCreate must read them back under the
         * same two keys.
         */
        @JvmStatic
        fun newInstance(
            containerId: Int,
            actionTilesEnabled: Boolean
        ) : UserProfileFragment {

            return UserProfileFragment().apply {
                arguments = Bundle().apply {
                    putInt("com.velritra.instadose.profile.CONTAINER_ID_BUNDLE_EXTRA", containerId)
                    putBoolean("com.velritra.instadose.profile.ACTION_TILES_ENABLED_BUNDLE_EXTRA", actionTilesEnabled)
                }
            }
        }
    }

    /**
     * Every click handler in this fragment runs its action through this one shared instance's
     * perform.
     */
    private val clickDelay: ClickDelay = ClickDelay()

    /**
     * Keeps true when the fragment has no arguments at all; with a Bundle missing the key,
     * getBoolean yields false instead.
     */
    private var actionTilesEnabled = true
    /**
     * Stays null unless arguments exist, and is passed unchanged to every editor it opens. A
     * Bundle without the key gives 0, not null.
     */
    internal var containerId: Int? = null

    private lateinit var usernameTextView: TextView
    private lateinit var emailTextView: TextView
    private lateinit var accountTextView: TextView
    private lateinit var accountRoleTextView: TextView
    private lateinit var locationsTextView: TextView
    private lateinit var signOutButton: Button
    private lateinit var changePasswordButton: Button

    /**
     * Set by setupComponents and handed back to the unregister calls in onDestroy, which may
     * receive null if the view was never created.
     */
    private var onChangedUsernameReceiver: BroadcastReceiver? = null
    private var onChangedEmailReceiver: BroadcastReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If arguments is null, neither field is touched and the defaults above stay in place.
        arguments?.apply {
            containerId = getInt("com.velritra.instadose.profile.CONTAINER_ID_BUNDLE_EXTRA")
            actionTilesEnabled = getBoolean("com.velritra.instadose.profile.ACTION_TILES_ENABLED_BUNDLE_EXTRA")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_user_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All three tiles use the same child ids, so each lookup below is scoped to its tile
        // through apply. A global lookup would hit only the first match.
        val userInfoTile = view.findViewById<View>(R.id.usernameProfileInfoTile)
        val emailInfoTile = view.findViewById<View>(R.id.emailProfileInfoTile)
        val accountInfoTile = view.findViewById<View>(R.id.profileAccountTile)

        userInfoTile.apply {
            val profileInfoLabelTextView = findViewById<TextView>(R.id.profileInfoLabelTextView)
            val profileInfoActionView = findViewById<TextView>(R.id.profileInfoActionView)
            usernameTextView = findViewById(R.id.profileInfoValueTextView)
            // Inside apply, getString resolves to the Fragment's method because View has no
            // getString.
            profileInfoLabelTextView.text = getString(R.string.username_text)
            profileInfoActionView.setOnClickListener {
                clickDelay.perform {
                    showUsernameEditorContainerFragment(
                        this@UserProfileFragment.selectFragmentManager(),
                        containerId
                    )
                }
            }
        }

        emailInfoTile.apply {
            val profileInfoLabelTextView = findViewById<TextView>(R.id.profileInfoLabelTextView)
            val profileInfoActionView = findViewById<TextView>(R.id.profileInfoActionView)
            emailTextView = findViewById(R.id.profileInfoValueTextView)
            profileInfoLabelTextView.text = getString(R.string.email_text)
            profileInfoActionView.setOnClickListener {
                clickDelay.perform {
                    showEmailEditorContainerFragment(
                        this@UserProfileFragment.selectFragmentManager(),
                        containerId
                    )
                }
            }

        }

        accountInfoTile.apply {
            accountTextView = findViewById(R.id.profileAccountValueTextView)
            accountRoleTextView = findViewById(R.id.profileAccountRoleValueTextView)
            locationsTextView = findViewById(R.id.profileAccountLocationsTextView)
        }

        val signOutActionTile = view.findViewById<View>(R.id.userProfileSignOutActionTile)
        val changePasswordActionTile = view.findViewById<View>(R.id.userProfileChangePasswordActionTile)

        // Both action tiles reuse the ui module's actionButton id, so each button is found inside
        // its own tile.
        signOutButton = signOutActionTile.findViewById(com.velritra.instadose.ui.R.id.actionButton)
        changePasswordButton = changePasswordActionTile.findViewById(com.velritra.instadose.ui.R.id.actionButton)

        signOutButton.text = getString(R.string.sign_out_text)
        changePasswordButton.text = getString(R.string.change_password_text)

        // Hiding the tiles with GONE also removes their space. Their click listeners are still
        // attached in setupComponents.
        if (actionTilesEnabled) {
            signOutActionTile.visibility = View.VISIBLE
            changePasswordActionTile.visibility = View.VISIBLE
        }
        else {
            signOutActionTile.visibility = View.GONE
            changePasswordActionTile.visibility = View.GONE
        }

        setupComponents()
    }

    /**
     * Shows the cached values at once, before fetchData refreshes them. For admins, locations
     * first shows whatever inMemoryLocationsText held from an earlier fetch.
     */
    private fun setupComponents() {
        usernameTextView.text = currentUserDetails.username
        emailTextView.text = currentUserDetails.email
        accountTextView.text = accountNameText()
        locationsTextView.text = inMemoryLocationsText

        // The callback writes directly to the bound view, so an edit made in the editor shows up
        // here without a refetch.
        onChangedUsernameReceiver = registerOnChangedUsernameWith(context) { newUsername ->
            usernameTextView.text = newUsername
        }

        onChangedEmailReceiver = registerOnChangedEmailWith(context) { newEmail ->
            emailTextView.text = newEmail
        }

        // Set only here; fetchData never refreshes the role.
        accountRoleTextView.text = accountRoleText()

        signOutButton.setOnClickListener {
            clickDelay.perform {
                SignOutBroadcaster.post()
            }
        }

        changePasswordButton.setOnClickListener {
            clickDelay.perform {
                showPasswordEditorContainerFragment(
                    this@UserProfileFragment.selectFragmentManager(),
                    containerId
                )
            }
        }

        fetchData()
    }

    /**
     * Runs before super so the receivers are released while context is still available.
     */
    override fun onDestroy() {
        unregisterOnChangedUsernameWith(onChangedUsernameReceiver, context)
        unregisterOnChangedEmailWith(onChangedEmailReceiver, context)

        super.onDestroy()
    }

    /**
     * Starts two independent background jobs, and their main-thread callbacks may finish in either
     * order.
     */
    private fun fetchData() {
        if (currentUser.isAdmin) {
            backgroundThenMain({
                AccessListQuery().getAccessList()
            }) { result ->
                if (result is Okay) {
                    val adminLocations = result.data
                    // Each access-list entry carries its own locations list, and flatten joins
                    // them. For example, entries holding [A, B] and [C] give "A, B, C" with
                    // joinToString's default ", " separator.
                    val flatLocationsList = adminLocations
                            .map { it.locations }
                            .flatten()

                    // Cached so that the next setupComponents can show the list before the query
                    // runs again.
                    inMemoryLocationsText = flatLocationsList
                        .joinToString { it.name }
                    locationsTextView.text = inMemoryLocationsText
                }
            }
        }
        else {
            // For non-admins, the location comes from currentUserDetails at once, with no query.
            locationsTextView.text = currentUserDetails.locationName
        }


        // The callback ignores the job's result and re-reads currentUserDetails, then refreshes
        // username, email and account name.
        backgroundThenMain({
            getUserDetails()
        }) {
            usernameTextView.text = currentUserDetails.username
            emailTextView.text = currentUserDetails.email
            accountTextView.text = accountNameText()
        }
    }
}
