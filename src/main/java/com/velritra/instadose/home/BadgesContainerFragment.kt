/*
 * Hosts the badges screen by inflating its layout, labelling a profile button with
 * defaultDisplayName() and embedding a BadgesFragment as a child. Taps on the button go through
 * clickDelay.perform, which sends a show-menu broadcast. Admin users also get a receiver that
 * replaces the button text with a location name. The receiver is registered in initComponents and
 * unregistered in onDestroy, both with the application context.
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
import com.velritra.instadose.badgeinfo.BadgesFragment
import com.velritra.instadose.broadcast.notifyBroadcast
import com.velritra.instadose.core.models.currentUser
import com.velritra.instadose.core.models.defaultDisplayName
import com.velritra.instadose.ui.ClickDelay

class BadgesContainerFragment : Fragment() {
    private lateinit var profileButtonContainer: View
    /**
     * Stays null until onViewCreated runs, so the receiver callback uses a safe call on it.
     */
    private var menuButton: Button? = null
    private val clickDelay = ClickDelay()
    /**
     * Stays null for non-admin users, because initComponents returns before registering.
     */
    private var willShowInsightsDetailsBroadcastReceiver: BroadcastReceiver? = null

    companion object {
        @JvmStatic
        fun newInstance() = BadgesContainerFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_badges_container, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        profileButtonContainer = view.findViewById<View>(R.id.profileButtonContainer).apply {
            findViewById<Button>(com.velritra.instadose.ui.R.id.profileButton).apply {
                text = defaultDisplayName()
                setOnClickListener {
                    clickDelay.perform {
                        notifyBroadcast(
                            "com.velritra.instadose.broadcast.BROADCAST_SHOW_MENU_LIST",
                            this@BadgesContainerFragment.context
                        )
                    }
                }
                // Keeps the button inside the container so the admin receiver can relabel it
                // later.
                menuButton = this
            }
        }

        // The id given here is for the child's own content area, while the transaction places the
        // child into badgesFragmentContent.
        val fragment = BadgesFragment.newInstance(R.id.badgesFragmentChildContent)
        childFragmentManager.beginTransaction()
            .replace(R.id.badgesFragmentContent, fragment)
            .commitAllowingStateLoss()

        // Runs after menuButton is assigned, so a location update that arrives later finds the
        // button.
        initComponents()
    }

    private fun initComponents() {
        if (!currentUser.isAdmin) {
            return
        }

        willShowInsightsDetailsBroadcastReceiver =
            registerWillShowLocationInsightsDetailsWith(context?.applicationContext) { _, locationName ->
                menuButton?.text = locationName
            }
    }

    override fun onDestroy() {
        // Uses the application context because registration used it too.
        unregisterWilLShowLocationInsightsDetailsWith(
            context?.applicationContext,
            willShowInsightsDetailsBroadcastReceiver
        )
        super.onDestroy()
    }
}
