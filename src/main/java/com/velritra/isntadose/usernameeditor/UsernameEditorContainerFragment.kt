/*
 * Hosts the username editor screen: it inflates the container layout, sets the nav bar's title to
 * the change-username header and makes the nav bar's back button pop the back stack. The view
 * lookups in onViewCreated must finish before setupComponents runs, because the click listener is
 * attached to the looked-up button.
 */
package com.velritra.isntadose.usernameeditor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.velritra.instadose.ui.ClickDelay
import com.velritra.instadose.ui.selectFragmentManager

class UsernameEditorContainerFragment : Fragment() {

    /**
     * Assigned in onViewCreated and read in setupComponents, so it must not be touched before the
     * view exists.
     */
    private lateinit var backButton: Button
    private val clickDelay = ClickDelay()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_username_editor_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val navBar = view.findViewById<View>(R.id.usernameEditorContainerNavBar)

        // The back button and title are found inside the nav bar using ids from the instadose ui
        // module's R class, not this module's R.
        backButton = navBar.findViewById(com.velritra.instadose.ui.R.id.backButton)
        navBar.findViewById<TextView>(com.velritra.instadose.ui.R.id.titleTextView).text = getString(R.string.change_username_header_text)

        setupComponents()
    }

    private fun setupComponents() {
        backButton.setOnClickListener {
            clickDelay.perform {
                // When selectFragmentManager returns null, the click does nothing.
                selectFragmentManager()?.popBackStack()
            }
        }
    }
    
    companion object {
        /**
         * Use this factory method to create a new instance of this fragment.
         *
         * @return A new instance of fragment UsernameEditorContainerFragment.
         */
        @JvmStatic
        fun newInstance() = UsernameEditorContainerFragment()
    }
}
