/*
 * Hosts the change-password screen behind a navigation bar whose title is set from a string
 * resource and whose back button pops the fragment back stack. Views are looked up in
 * onViewCreated and wired in setupComponents, so backButton must be assigned before
 * setupComponents runs. Whoever creates the fragment can set onDetaching to be told when it
 * detaches.
 */
package com.velritra.instadose.passwordeditor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.velritra.instadose.ui.ClickDelay
import com.velritra.instadose.ui.selectFragmentManager
import kotlin.jvm.JvmStatic

class PasswordEditorContainerFragment : Fragment(){

    /**
     * Wraps the back button action so that rapid repeated taps go through ClickDelay.perform
     * rather than each popping the back stack directly.
     */
    private val clickDelay = ClickDelay()

    private lateinit var backButton: Button
    
    /**
     * A callback to perform an operation when the fragment is detaching from the container.
     */
    var onDetaching: (() -> Unit)? = null

    companion object {
        @JvmStatic
        fun newInstance() : PasswordEditorContainerFragment {
            return PasswordEditorContainerFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The back button and title live inside the included nav bar, so they are looked up within
        // it using ids from the ui module rather than this module.
        view.findViewById<View>(R.id.passwordEditorContainerNavBar).apply {
            backButton = findViewById(com.velritra.instadose.ui.R.id.backButton)
            findViewById<TextView>(com.velritra.instadose.ui.R.id.titleTextView).text = getString(R.string.change_password_header_text)
        }
        // This has to come after backButton is assigned, because reading a lateinit property that
        // has not been assigned throws.
        setupComponents()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_password_editor_container, container, false)
    }

    private fun setupComponents() {
        backButton.setOnClickListener {
            clickDelay.perform {
                // When selectFragmentManager returns null, nothing is popped and the tap has no
                // effect.
                selectFragmentManager()?.popBackStack()
            }
        }
    }

    override fun onDetach() {
        // The callback runs before super.onDetach, while the fragment is still attached.
        onDetaching?.invoke()
        super.onDetach()
    }
}
