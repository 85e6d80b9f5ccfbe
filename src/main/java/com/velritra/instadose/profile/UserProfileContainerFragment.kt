/*
 * Shows the user profile screen inside a wrapper that has its own navigation bar with a back
 * button and a title. onCreate reads the container id from the arguments that newInstance stores.
 * onViewCreated then sets the bar's title and puts the profile root into this fragment's own child
 * container. It passes that id along. Only after those steps does it attach the back button
 * handler.
 */
package com.velritra.instadose.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.velritra.instadose.ui.ClickDelay
import com.velritra.instadose.ui.selectFragmentManager

/**
 * Wrapper fragment that hosts the nested user profile navigation
 * inside its own child container, below its own navigation bar.
 */
class UserProfileContainerFragment : Fragment() {
    private lateinit var backButton: Button
    private val clickDelay = ClickDelay()
    /**
     * Stays null if the fragment has no arguments. If there are arguments but the key is missing,
     * getInt gives 0.
     */
    private var containerId: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            containerId = getInt("com.velritra.instadose.profile.CONTAINER_ID_BUNDLE_EXTRA")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_user_profile_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Configure navigation bar
        val navBar = view.findViewById<View>(R.id.userProfileContainerNavBar)
        backButton = navBar.findViewById(com.velritra.instadose.ui.R.id.backButton)
        navBar.findViewById<TextView>(com.velritra.instadose.ui.R.id.titleTextView).text =
            getString(R.string.user_profile_text)

        // The child fragment manager keeps the nested profile back stack apart from the host's
        // back stack.
        makeUserProfileFragmentAsRoot(
            childFragmentManager,
            R.id.userProfileChildContainer,
            containerId
        )
        // This must run after the lookup above, because backButton is lateinit and would throw if
        // read before it is assigned.
        setupComponents()
    }

    private fun setupComponents() {
        backButton.setOnClickListener {
            clickDelay.perform {
                // A tap gets through only once per ClickDelay span. If selectFragmentManager
                // returns null, nothing is popped.
                selectFragmentManager()?.popBackStack()
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(containerId: Int) = UserProfileContainerFragment().apply {
            arguments = Bundle().apply {
                putInt("com.velritra.instadose.profile.CONTAINER_ID_BUNDLE_EXTRA", containerId)
            }
        }
    }
}
