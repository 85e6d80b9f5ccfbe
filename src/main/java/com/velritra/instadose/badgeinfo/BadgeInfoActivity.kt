/*
 * Shows one badge's details by hosting a BadgeInfoFragment built from intent extras, puts the
 * badge name in the top bar and closes on the back button.
 */
package com.velritra.instadose.badgeinfo

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class BadgeInfoActivity : AppCompatActivity () {
    private var badgeName: String = ""
    private var badgeId: String = ""
    private lateinit var backableTopBar: View
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_badge_info)

        // A missing extra becomes an empty string, so the fragment and title are still built with
        // blank values.
        badgeName = intent.getStringExtra("com.velritra.instadose.badgeinfo.badgename") ?: ""
        badgeId = intent.getStringExtra("com.velritra.instadose.badgeinfo.badgeid") ?: ""

        backableTopBar = findViewById(R.id.backableTopBar)
        // These IDs come from the ui module's R class, not this module's.
        val titleTextView = backableTopBar.findViewById<TextView>(com.velritra.instadose.ui.R.id.titleTextView)
        val backButton = backableTopBar.findViewById<Button>(com.velritra.instadose.ui.R.id.backButton)
        val badgeInfoFragment: BadgeInfoFragment = BadgeInfoFragment.newInstance(badgeId, badgeName)
        val transaction = this.supportFragmentManager.beginTransaction()
        // commitAllowingStateLoss lets the commit go through even after state is saved, though the
        // change may then not be restored.
        transaction
                .add(badgeInfoFragment, "com.velritra.instadose.badgeinfo.BADGE_INFO_FRAGMENT_TAG")
                .replace(R.id.fragmentContainer, badgeInfoFragment)
                .commitAllowingStateLoss()
        titleTextView.text = badgeName
        // finish closes this activity.
        backButton.setOnClickListener { finish() }
    }
}
