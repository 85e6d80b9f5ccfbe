/*
 * Hosts the badge info screen under a profile button. onViewCreated labels the button with the
 * default display name, wires it to broadcast a menu request and places a BadgeInfoFragment for
 * the current user in the content area. Admin users also get a receiver that swaps the button text
 * for a location name, and onDestroy unregisters it.
 */
package com.velritra.instadose.home

import android.content.BroadcastReceiver
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.velritra.instadose.account.registerWillShowLocationInsightsDetailsWith
import com.velritra.instadose.account.unregisterWilLShowLocationInsightsDetailsWith
import com.velritra.instadose.badgeinfo.BadgeInfoFragment
import com.velritra.instadose.broadcast.notifyBroadcast
import com.velritra.instadose.core.models.currentUser
import com.velritra.instadose.core.models.defaultDisplayName
import com.velritra.instadose.core.models.getDisplayNameOfCurrentUser
import com.velritra.instadose.ui.ClickDelay
import kotlin.jvm.JvmStatic

class BadgeInfoContainerFragment : Fragment() {

    private var willShowInsightsDetailsBroadcastReceiver: BroadcastReceiver? = null

    private var menuButton: Button? = null

    private val clickDelay = ClickDelay()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_badge_info_container, container, false)
    }

    private lateinit var profileButtonContainer: View

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        profileButtonContainer = view.findViewById(R.id.profileButtonContainer)
        val button = profileButtonContainer.findViewById<Button>(com.velritra.instadose.ui.R.id.profileButton)
        // Starts with the default name, and only the admin receiver below changes it later.
        button.text = defaultDisplayName()

        button.setOnClickListener {
            clickDelay.perform {
                notifyBroadcast("com.velritra.instadose.broadcast.BROADCAST_SHOW_MENU_LIST", context)
            }
        }

        menuButton = button

        val targetUid = "0"
        // Unlike the button label, the child fragment gets the current user's display name from a
        // separate helper.
        val targetDisplayName = getDisplayNameOfCurrentUser()
        val fragment = BadgeInfoFragment.newInstance(
            targetUid, targetDisplayName, R.id.badgeInfoFragmentChildContent)

        // Replace clears any fragment already in the content container before adding the new one.
        val transaction = childFragmentManager.beginTransaction().apply {
            replace(R.id.badgeInfoFragmentContent, fragment)
        }

        // Committed allowing state loss, so the swap still runs if the host state was already
        // saved.
        transaction.commitAllowingStateLoss()

        initComponents()
    }

    private fun initComponents() {
        // Non-admins skip registration and leave the receiver null.
        if (!currentUser.isAdmin) {
            return
        }

        val applicationContext = this.context?.applicationContext

        willShowInsightsDetailsBroadcastReceiver =
            registerWillShowLocationInsightsDetailsWith(applicationContext) { _, locationName ->
                menuButton?.text = locationName
            }
    }

    override fun onDestroy() {
        val applicationContext = this.context?.applicationContext

        // Called for every user, including non-admins whose receiver is still null.
        unregisterWilLShowLocationInsightsDetailsWith(
            applicationContext, willShowInsightsDetailsBroadcastReceiver
        )

        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun newInstance(): BadgeInfoContainerFragment {
            return BadgeInfoContainerFragment()
        }
    }
}
