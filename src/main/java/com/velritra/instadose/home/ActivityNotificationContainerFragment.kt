/*
 * Hosts the activity screen under a profile button. The starting notice type given to newInstance
 * travels through the fragment arguments into onCreate. onViewCreated then labels the button,
 * wires it to broadcast a menu request and places an ActivityFragment in the content area. Admin
 * users also get a receiver that relabels the button with a location name, and onDestroy
 * unregisters it.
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
import com.velritra.instadose.activity.ActivityFragment
import com.velritra.instadose.broadcast.notifyBroadcast
import com.velritra.instadose.core.models.currentUser
import com.velritra.instadose.core.models.defaultDisplayName
import com.velritra.instadose.ui.ClickDelay

/**
 * Bundle key shared by newInstance, which writes the notice type, and onCreate, which reads it
 * back.
 */
private const val STARTING_NOTICE_TYPE_BUNDLE_EXTRA =
    "com.velritra.instadose.home.STARTING_NOTICE_TYPE_BUNDLE_EXTRA"

class ActivityNotificationContainerFragment : Fragment() {

    private var willShowInsightsDetailsBroadcastReceiver: BroadcastReceiver? = null

    private var menuButton: Button? = null

    /**
     * Empty means no starting notice type, and it stays empty when the fragment has no arguments.
     */
    private var startingNoticeType = ""

    private val clickDelay = ClickDelay()

    companion object {
        fun newInstance(startingNoticeType: String = ""): ActivityNotificationContainerFragment {
            val fragment = ActivityNotificationContainerFragment()
            val bundle =  Bundle()

            bundle.putString(STARTING_NOTICE_TYPE_BUNDLE_EXTRA, startingNoticeType)
            fragment.arguments = bundle

            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // The default covers a bundle without the key, so the field never becomes null.
            startingNoticeType = it.getString(STARTING_NOTICE_TYPE_BUNDLE_EXTRA, "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_activity_notification_container, container, false)
    }

    private lateinit var profileButtonContainer: View

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        profileButtonContainer = view.findViewById(R.id.profileButtonContainer)
        val button = profileButtonContainer.findViewById<Button>(com.velritra.instadose.ui.R.id.profileButton)
        button.text = defaultDisplayName()

        button.setOnClickListener {
            // Clicks go through this fragment's ClickDelay before the menu broadcast is sent.
            clickDelay.perform {
                notifyBroadcast("com.velritra.instadose.broadcast.BROADCAST_SHOW_MENU_LIST", context)
            }
        }

        menuButton = button

        // The ActivityFragment receives both the id of its child content container and the notice
        // type read in onCreate.
        val fragment = ActivityFragment.newInstance(
            R.id.activityNotificationFragmentChildContent, startingNoticeType)
        val transaction = childFragmentManager.beginTransaction().apply {
            replace(R.id.activityNotificationFragmentContent, fragment)
        }

        // Allowing state loss lets the commit run even after the host state was saved, though the
        // replace may then not survive a restore.
        transaction.commitAllowingStateLoss()

        initComponents()
    }

    private fun initComponents() {
        // Non-admins never register the receiver, so the field stays null for onDestroy.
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

        // Runs for every user, so for non-admins the receiver passed here is null.
        unregisterWilLShowLocationInsightsDetailsWith(
            applicationContext, willShowInsightsDetailsBroadcastReceiver
        )

        super.onDestroy()
    }

}
