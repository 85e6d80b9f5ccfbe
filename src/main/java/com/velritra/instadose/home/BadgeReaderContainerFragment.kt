/*
 * Hosts the badge reader screen under a profile button and coordinates its GIF with the menu list.
 * Tapping the button sets a flag, pauses the GIF and broadcasts a menu request. When the
 * menu-list-disappeared broadcast arrives, the flag decides whether this fragment resumes the GIF
 * after a short delay. Admin users also get a receiver that relabels the button with a location
 * name, and onDestroy unregisters both receivers.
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
import com.velritra.instadose.badgereader.BadgeReaderFragment
import com.velritra.instadose.badgereader.notifyOnResumeOrPauseBadgeReaderGif
import com.velritra.instadose.broadcast.notifyBroadcast
import com.velritra.instadose.broadcast.registerBroadcast
import com.velritra.instadose.broadcast.unregisterBroadcastReceiversFrom
import com.velritra.instadose.concurrency.delayInMain
import com.velritra.instadose.core.models.currentUser
import com.velritra.instadose.core.models.defaultDisplayName
import com.velritra.instadose.ui.ClickDelay
import kotlin.jvm.JvmStatic

class BadgeReaderContainerFragment : Fragment() {

    private var willShowInsightsDetailsBroadcastReceiver: BroadcastReceiver? = null

    private var menuButton: Button? = null

    /**
     * Set only by the profile button and cleared by the dismissal receiver, so a menu closed from
     * elsewhere does not resume the GIF.
     */
    private var didTapProfile = false

    /**
     * Registered for every user in initComponents and released in onDestroy.
     */
    private var menuListDisappearedObserver: BroadcastReceiver? = null

    private val clickDelay = ClickDelay()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_badge_reader_container, container, false)
    }

    private lateinit var profileButtonContainer: View

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        profileButtonContainer = view.findViewById(R.id.profileButtonContainer)
        val button = profileButtonContainer.findViewById<Button>(com.velritra.instadose.ui.R.id.profileButton)
        button.text = defaultDisplayName()

        button.setOnClickListener {
            clickDelay.perform {
                // Set before the menu is shown, so the dismissal that follows is recognised as
                // this tap's.
                didTapProfile = true

                // Pauses the GIF while the menu list covers the screen.
                notifyOnResumeOrPauseBadgeReaderGif(context?.applicationContext, true)
                notifyBroadcast("com.velritra.instadose.broadcast.BROADCAST_SHOW_MENU_LIST", context)
            }
        }

        menuButton = button

        // The badge reader fragment receives only the id of its child content container.
        val fragment = BadgeReaderFragment.newInstance(R.id.badgeReaderFragmentChildContent)
        val transaction = childFragmentManager.beginTransaction().apply {
            replace(R.id.badgeReaderFragmentContent, fragment)
        }

        transaction.commitAllowingStateLoss()

        initComponents()
    }

    private fun initComponents() {
        // Only the insights receiver below is admin-only; the menu dismissal receiver is
        // registered for every user, so the GIF paused on tap is resumed by this fragment.
        val applicationContext = this.context?.applicationContext

        if (currentUser.isAdmin) {
            willShowInsightsDetailsBroadcastReceiver =
                registerWillShowLocationInsightsDetailsWith(applicationContext) { _, locationName ->
                    menuButton?.text = locationName
                }
        }

        menuListDisappearedObserver = registerBroadcast(
            "com.velritra.instadose.broadcast.BROADCAST_MENU_LIST_DISAPPEARED", context) {
            // Dismissals that this fragment's button did not trigger leave the GIF as it is.
            if (!didTapProfile) {
                return@registerBroadcast
            }

            // Cleared at once, so a second dismissal before the delay ends does not schedule
            // another resume.
            didTapProfile = false

            // Resume the badge reader GIF once the menu list has finished dismissing
            delayInMain(350L) {
                // The context is read when the delay ends, not when the delay was scheduled.
                notifyOnResumeOrPauseBadgeReaderGif(context?.applicationContext, false)
            }
        }
    }

    override fun onDestroy() {
        val applicationContext = this.context?.applicationContext

        unregisterWilLShowLocationInsightsDetailsWith(
            applicationContext, willShowInsightsDetailsBroadcastReceiver
        )

        // Released for all users, while the insights receiver above is null for non-admins.
        unregisterBroadcastReceiversFrom(context, menuListDisappearedObserver)

        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun newInstance(): BadgeReaderContainerFragment {
            return BadgeReaderContainerFragment()
        }
    }
}
