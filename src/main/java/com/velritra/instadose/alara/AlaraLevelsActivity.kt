/*
 * Shows the ALARA levels screen for one classification taken from the launching intent and titles
 * the top bar with that classification's text. The hosted fragment in the alaraLevelsFragment
 * container holds the content. System back first ends an active wearer search in that fragment.
 * Otherwise it falls through to the default back handling.
 */
package com.velritra.instadose.alara

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.velritra.instadose.core.models.AlaraLevelClassification

class AlaraLevelsActivity : AppCompatActivity() {

    private lateinit var backableTopBar: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_alara_levels)

        backableTopBar = findViewById(R.id.backableTopBar)

        // The intent must carry an AlaraLevelClassification under this key, because a missing
        // value or a value of another type makes the cast throw.
        val classificationArg = intent.getSerializableExtra(ALARA_LEVEL_CLASSIFICATION_BUNDLE_EXTRA) as AlaraLevelClassification

        // Consume initialization args
        val backButton = backableTopBar.findViewById<Button>(com.velritra.instadose.ui.R.id.backButton)
        val topBarTitle = backableTopBar.findViewById<TextView>(R.id.titleTextView)
        // The when is an exhaustive expression over the three classifications, so a new
        // classification needs its own title branch here.
        topBarTitle.text = when (classificationArg) {
            AlaraLevelClassification.RED -> resources.getString(R.string.red_alara_levels_text)
            AlaraLevelClassification.YELLOW -> resources.getString(R.string.yellow_alara_levels_text)
            AlaraLevelClassification.GREEN -> resources.getString(R.string.green_alara_levels_text)
        }

        // Bind onClick listeners
        backButton.setOnClickListener {
            this.finish()
        }

        // This callback is always enabled: system back ends an active wearer search, and
        // otherwise the press is passed on to the default handling.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Only an AlaraWearersFragment in this container gets special handling, and other
                // fragments go straight to default back handling.
                val fragment = supportFragmentManager.findFragmentById(R.id.alaraLevelsFragment)
                if (fragment != null) {
                    when (fragment) {
                        is AlaraWearersFragment -> {
                            // End an active wearer search.
                            if (fragment.isSearchingWearer) {
                                fragment.endSearching()
                                return
                            }
                        }
                    }
                }
                // Disabling the callback before re-dispatching makes the dispatcher skip it and
                // use the next handler, which avoids infinite recursion into this method;
                // re-enabling keeps it active for later presses.
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        })
    }

}
