package com.velritra.instadose.appinfo

import android.content.BroadcastReceiver
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.velritra.instadose.broadcast.registerBroadcast
import com.velritra.instadose.broadcast.unregisterBroadcastReceiversFrom
import com.velritra.instadose.debugoption.showDebugOptionFragment
import com.velritra.instadose.ui.ClickDelay
import com.velritra.instadose.ui.selectFragmentManager

/**
 * AboutContainerFragment: hosts the about screen with a navigation bar and an optional
 * debug option button.
 */
class AboutContainerFragment : Fragment() {
    /**
     * CONSTRUCTOR Effects: Retrieves the container ID extra from the fragment arguments and sets
     * [containerId].
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no CONTAINER_ID extra, getInt returns 0 rather than null, so containerId becomes 0
        // whenever arguments exist but the key was never put.
        arguments?.apply {
            containerId = getInt("com.velritra.instadose.appinfo.CONTAINER_ID_BUNDLE_EXTRA")
        }
    }

    /**
     * CONSTRUCTOR Effects: Inflates [R.layout.fragment_about_container] and
     * returns the [View].
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_about_container, container, false)

    /**
     * POST-CONDITION Effects: This method runs after the [View] is created by
     * [onCreateView]. [debugButton] is retrieved from the [view] and hidden
     * by default. The title at the top of the navigation bar is set to the string,
     * [R.string.about]. [backButton] is set up. [setupComponents] is called to set up the rest of
     * the UI interaction.
     */
    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        debugButton = with(view.findViewById<Button>(R.id.aboutContainerDebugButton)) {
            visibility = View.GONE
            this
        }

        with(view.findViewById<View>(R.id.aboutContainerNavBar)) {
            backButton = findViewById(com.velritra.instadose.ui.R.id.backButton)
            findViewById<TextView>(com.velritra.instadose.ui.R.id.titleTextView).text = getString(R.string.about)
        }

        (childFragmentManager.findFragmentById(R.id.fragment) as? AboutFragment)?.apply {
            // The licenses callback is only wired when the child fragment is already an
            // AboutFragment; otherwise the lookup yields null and nothing is set.
            onClickViewLicenses = {
                val fm = this@AboutContainerFragment.selectFragmentManager()
                showLicensesContainerFragment(fm, this@AboutContainerFragment.containerId)
            }
        }

        // Must run after backButton is assigned above, since it reads the lateinit field.
        setupComponents()
    }

    /**
     * PRE-CONDITION Effects: This method expects [backButton] to be initialized.
     * [backButton] is set to have a click listener that performs [clickDelay]
     * to pop back stack on click.
     */
    private fun setupComponents() {
        backButton.setOnClickListener {
            // Back presses go through clickDelay, the same instance the debug button uses.
            clickDelay.perform {
                selectFragmentManager()?.apply {
                    popBackStack()
                }
            }
        }
    }

    /**
     * Effects: Registers a [BroadcastReceiver] set to [enabledDebugOptionObserver] to track when
     * the debug option has been enabled in the app.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The receiver is registered in onAttach so a broadcast can arrive before onViewCreated
        // has set debugButton; setupDebugOptionButton would then read an uninitialized lateinit
        // field.
        enabledDebugOptionObserver =
            registerBroadcast("com.velritra.instadose.appinfo.APP_INFO_BROADCAST_ENABLED_DEBUG_OPTION", context) { setupDebugOptionButton() }
    }

    /**
     * Effects: Unregisters [enabledDebugOptionObserver] when the fragment is detached.
     */
    override fun onDetach() {
        // Paired with the registration in onAttach so the receiver does not outlive the fragment's
        // attachment.
        unregisterBroadcastReceiversFrom(context, enabledDebugOptionObserver)
        super.onDetach()
    }

    /**
     * Effects: Configures [debugButton] when the app has enabled debug option.
     */
    private fun setupDebugOptionButton(): Boolean {
        // Repeated broadcasts leave the button alone once configured; false tells the caller
        // nothing changed.
        if (debugButton.hasOnClickListeners()) {
            return false
        }

        debugButton.apply {
            visibility = View.VISIBLE
            setOnClickListener {
                clickDelay.perform {
                    // containerId may be null, for instance when newInstance was given no ID.
                    showDebugOptionFragment(selectFragmentManager(), containerId)
                }
            }
        }

        return true
    }

    /**
     * Stores container ID required to later launch [LicensesContainerFragment].
     */
    var containerId: Int? = null

    /** Button to navigate back */
    private lateinit var backButton: Button

    /** Button to show debug options */
    private lateinit var debugButton: Button

    /**
     * Receiver notified when the debug option has been enabled in the app.
     */
    private var enabledDebugOptionObserver: BroadcastReceiver? = null

    private val clickDelay: ClickDelay = ClickDelay()

    companion object {
        /**
         * Creates an instance of [AboutContainerFragment] with the supplied [containerId] and
         * returns it.
         */
        @JvmStatic
        fun newInstance(containerId: Int? = null): AboutContainerFragment {
            return AboutContainerFragment().apply {
                arguments = Bundle().apply {
                    // The key is written only for a non-null ID, so newInstance() yields an empty
                    // bundle and onCreate's getInt then gives 0.
                    containerId?.let {
                        putInt("com.velritra.instadose.appinfo.CONTAINER_ID_BUNDLE_EXTRA", it)
                    }
                }
            }
        }
    }
}
