package com.velritra.instadose.appinfo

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
 * The [Fragment] that shows the licenses screen with its navigation bar.
 */
class LicensesContainerFragment: Fragment() {
    private var containerId: Int ?= null

    private val clickDelay = ClickDelay()

    private lateinit var backButton: Button

    /**
     * Initializes class properties from the [Bundle].
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getInt returns 0 when the key is absent, so a fragment made without an id gets 0
            // here, not null.
            containerId = it.getInt(CONTAINER_ID_BUNDLE_EXTRA)
        }
    }

    /**
     * @return the View to show for the [Fragment.getView].
     */
    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_licenses_container,
            container, false)
    }

    /**
     * Initializes class properties once the view has been created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Initialize UI components
        view.findViewById<View>(R.id.licensesContainerNavBar).apply {
            backButton = findViewById(com.velritra.instadose.ui.R.id.backButton)
            findViewById<TextView>(com.velritra.instadose.ui.R.id.titleTextView).apply {
                text = getString(R.string.licenses)
            }
        }

        // Setup logic for the UI components
        setupComponents()
    }

    /**
     * Sets up logic for the UI components.
     */
    private fun setupComponents() {
        backButton.setOnClickListener {
            clickDelay.perform {
                // Popping the back stack removes this screen, revealing the one it was added over.
                selectFragmentManager()?.popBackStack()
            }
        }
    }

    companion object {
        /**
         * @param[containerId] The container resource id that this
         * Fragment will be show in.
         */
        fun newInstance(containerId: Int ?= null): LicensesContainerFragment {
            val licensesContainerFragment = LicensesContainerFragment()

            // The id is written only when given; otherwise the bundle is empty and onCreate reads
            // 0.
            licensesContainerFragment.arguments = Bundle().apply {
                containerId?.let {
                    putInt(CONTAINER_ID_BUNDLE_EXTRA, it)
                }
            }

            return licensesContainerFragment
        }
    }
}
