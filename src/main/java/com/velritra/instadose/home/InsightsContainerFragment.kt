/*
 * Hosts the Overview tab: a profile button labelled with the user's display name sits above an
 * InsightsFragment placed in a child container. Tapping the button asks for the menu list by local
 * broadcast. For an admin, the fragment also listens for location-details broadcasts and puts the
 * location's name on that button, releasing the receiver in onDestroy.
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
import com.velritra.instadose.broadcast.notifyBroadcast
import com.velritra.instadose.core.models.currentUser
import com.velritra.instadose.core.models.defaultDisplayName
import com.velritra.instadose.insights.InsightsFragment
import com.velritra.instadose.ui.ClickDelay
import kotlin.jvm.JvmStatic

internal class InsightsContainerFragment : Fragment() {
	companion object {
		@JvmStatic
		fun newInstance() = InsightsContainerFragment()
	}

	private lateinit var profileButtonContainer: View
	private var menuButton: Button? = null
	private val clickDelay = ClickDelay()
	private var willShowInsightsDetailsBroadcastReceiver: BroadcastReceiver? = null

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
		inflater.inflate(R.layout.fragment_insights_container, container, false)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		profileButtonContainer = view.findViewById(R.id.profileButtonContainer)
		profileButtonContainer.findViewById<Button>(com.velritra.instadose.ui.R.id.profileButton).apply {
			text = defaultDisplayName()
			setOnClickListener {
				clickDelay.perform {
					// The action name is written out here, so it must match what HomeActivity
					// registers for showing the menu list.
					notifyBroadcast(
						"com.velritra.instadose.broadcast.BROADCAST_SHOW_MENU_LIST",
						this@InsightsContainerFragment.context
					)
				}
			}

			menuButton = this
		}

		childFragmentManager.beginTransaction().also {
			it.replace(R.id.insightsFragmentContent, InsightsFragment.newInstance(R.id.insightsFragmentChildContent))
			// Allowing state loss means the commit does not throw after state is saved, though the
			// transaction may then be lost.
			it.commitAllowingStateLoss()
		}

		initComponents()
	}

	private fun initComponents() {
		// Wearers never register, so the receiver stays null when onDestroy passes it on.
		if (!currentUser.isAdmin) return

		willShowInsightsDetailsBroadcastReceiver = registerWillShowLocationInsightsDetailsWith(context?.applicationContext) { _, locationName ->
			menuButton?.text = locationName
		}
	}

	override fun onDestroy() {
		unregisterWilLShowLocationInsightsDetailsWith(
			context?.applicationContext,
			willShowInsightsDetailsBroadcastReceiver
		)

		super.onDestroy()
	}
}
