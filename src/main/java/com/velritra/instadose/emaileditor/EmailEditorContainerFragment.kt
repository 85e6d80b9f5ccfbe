package com.velritra.instadose.emaileditor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.velritra.instadose.ui.ClickDelay
import com.velritra.instadose.ui.selectFragmentManager

class EmailEditorContainerFragment : Fragment() {

    private val clickDelay: ClickDelay = ClickDelay()
    private lateinit var backButton: Button

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_email_editor_container, container, false)
    }

    /**
     * Called when the view for the fragment has been created.
     * Sets up the nav bar and initializes any required components.
     *
     * @param view Fragment layout
     * @param savedInstanceState Bundle
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val navBar = view.findViewById<View>(R.id.emailEditorContainerNavBar)
        // The back button and title are looked up inside the nav bar view, so ids shared with
        // other layouts resolve to this bar's copies.
        backButton = navBar.findViewById(com.velritra.instadose.ui.R.id.backButton)
        val titleTextView = navBar.findViewById<TextView>(com.velritra.instadose.ui.R.id.titleTextView)
        titleTextView.text = getString(R.string.change_email_header_text)

        initComponents()
    }

    /**
     * Initializes the components for the fragment.
     *
     * Sets the click listener for the back button.
     */
    private fun initComponents() {
        // ClickDelay wraps the pop so repeated taps are throttled by it; popBackStack is skipped
        // when no fragment manager is found.
        backButton.setOnClickListener { clickDelay.perform { selectFragmentManager()?.popBackStack() } }
    }

    companion object {
        @JvmStatic
        fun newInstance(): EmailEditorContainerFragment {
            return EmailEditorContainerFragment()
        }
    }
}
