package com.velritra.instadose.menulist

import android.content.BroadcastReceiver
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.velritra.instadose.account.makeMultipleAccountsFragmentAsRoot
import com.velritra.instadose.account.registerWillShowLocationInsightsDetailsWith
import com.velritra.instadose.account.unregisterWilLShowLocationInsightsDetailsWith
import com.velritra.instadose.appinfo.showAboutContainerFragment
import com.velritra.instadose.broadcast.notifyBroadcast
import com.velritra.instadose.core.models.currentUser
import com.velritra.instadose.passwordeditor.showPasswordEditorContainerFragment
import com.velritra.instadose.profile.makeUserProfileFragmentAsRoot
import com.velritra.instadose.profile.showUserProfileContainerFragment
import com.velritra.instadose.signout.SignOutBroadcaster
import com.velritra.instadose.ui.RecyclerViewDivider
import com.velritra.instadose.ui.SimpleContentTileItem

/**
 * Menu list containing content tile options to various screens. Should be displayed after a
 * reserved position is determined.
 */

class MenuListFragment : Fragment() {

    companion object {
        /**
         * Factory method to create a new instance of MenuListFragment
         *
         * Fragment is created with a parameter for a container to be targeted into.
         *
         * @param containerId Fragments can be loaded into child containers, not just
         *                    the main container
         * @return A reference to the created MenuListFragment.
         */
        @JvmStatic
        fun newInstance(containerId: Int) =
                MenuListFragment().apply {
                    arguments = Bundle().apply {
                        putInt(CONTAINER_ID_BUNDLE_EXTRA, containerId)
                    }
                }
    }

    /**
     * Container ID to load the child fragment into the MenuListFragment
     */
    private var containerId: Int? = null

    /**
     * Button used to close out of the MenuListFragment
     */
    private lateinit var closeButton: Button

    /**
     * List of routes for users to go toward.
     */
    private lateinit var recyclerView: RecyclerView

    /** Handle updating the menu button when a change occurs. */
    private var willShowInsightsDetailsBroadcastReceiver: BroadcastReceiver? = null

    // MARK: - Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment made without newInstance has no arguments and leaves containerId null; the
        // target screens then receive null as their container.
        arguments?.let { bundle ->
            this.containerId = bundle.getInt(CONTAINER_ID_BUNDLE_EXTRA)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_menu_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Get references to all views
        this.closeButton = view.findViewById(R.id.menuCloseButton)
        this.recyclerView = view.findViewById(R.id.menuListRecyclerView)

        // Views must be bound before setup, because setup assigns the adapter and the close button
        // listener.
        setupComponents()
    }

    /**
     * Set up all the components used to then display their view on the screen.
     */
    private fun setupComponents() {
        // Create a list of menu items.
        val contentTileItems = listOf(
                // About button used to navigate towards the About screen
                SimpleContentTileItem(titleText = "About"),
                if (currentUser.isAdmin)
                    // Profile button used when the user is an admin
                    SimpleContentTileItem(titleText = "Profile")
                else
                    // Change password button used when the user is agent
                    SimpleContentTileItem(titleText = "Change password"),
                // Sign out button used to sign out
                SimpleContentTileItem(titleText = "Sign out")
        )

        // Create an adapter to load each item into the menu list.
        val adapter = MenuListActivityAdapter(contentTileItems)
        // Items are routed by their title text, so these strings must match the titles in the list
        // above exactly; a title with no branch here does nothing when clicked.
        adapter.onSelectItem = { _, item ->
            when (item.titleText) {
                "About" -> {
                    // Show the about screen
                    showAboutContainerFragment(parentFragmentManager, containerId)
                }
                "Profile" -> {
                    // Show the profile container fragment
                    showUserProfileContainerFragment(parentFragmentManager, containerId)
                }
                "Change password" -> {
                    // Show the change password screen
                    showPasswordEditorContainerFragment(parentFragmentManager, containerId)
                }
                "Sign out" -> {
                    // Sign out
                    SignOutBroadcaster.post()
                }
            }
        }

        // Set up the recycler view that displays each button
        val layoutManager = LinearLayoutManager(context)
        this.recyclerView.layoutManager = layoutManager
        this.recyclerView.adapter = adapter
        // The divider needs a context, so it is skipped if the fragment is detached; the list
        // still shows, only without separating lines.
        context?.let {
            // Add lines in between each item
            this.recyclerView.addItemDecoration(RecyclerViewDivider(it, layoutManager.orientation))
        }

        // Set the text of the close button depending on the type of the user
        closeButton.text = menuListButtonText()

        // Set the behavior when the close button is clicked
        closeButton.setOnClickListener {
            // Popping the parent's back stack reverses the transaction that added this menu,
            // running its exit animation.
            parentFragmentManager?.popBackStack()
        }

        // If the user is an admin, load the account fragment to allow choices of all locations
        // Otherwise, load the profile fragment page to show user details
        if (currentUser.isAdmin) {
            // Both branches load into menuChildContainer through the child fragment manager, so
            // the embedded screen is removed along with this fragment.
            showMultipleAccountFragment()
        } else {
            showUserProfileFragment()
        }
    }

    override fun onResume() {
        super.onResume()
        // Register for selected location has changed
        this.willShowInsightsDetailsBroadcastReceiver = registerWillShowLocationInsightsDetailsWith(
                context = context?.applicationContext,
                action = { _, locationName ->
                    closeButton.text = locationName
                    parentFragmentManager.popBackStack()
                }
        )
    }

    override fun onPause() {
        // Broadcast that the MenuList disappeared
        notifyBroadcast("com.velritra.instadose.broadcast.BROADCAST_MENU_LIST_DISAPPEARED",
                context?.applicationContext)
        // Unregister for notifications when the selected location has changed
        unregisterWilLShowLocationInsightsDetailsWith(context?.applicationContext, 
                this.willShowInsightsDetailsBroadcastReceiver)
        super.onPause()
    }

    // MARK: - Fragment Display

    /**
     * Show the fragment used to choose a location from all of the locations for the user
     * when the current user is an admin.
     */
    private fun showMultipleAccountFragment() {
        makeMultipleAccountsFragmentAsRoot(childFragmentManager, R.id.menuChildContainer)
    }

    /**
     * Show the fragment used to display details about the current user, depending on their type.
     */
    private fun showUserProfileFragment() {
        makeUserProfileFragmentAsRoot(childFragmentManager, R.id.menuChildContainer,
                containerId, actionTilesEnabled = false)
    }

}
