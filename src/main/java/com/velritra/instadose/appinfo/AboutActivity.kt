/*
 * Shows the About screen with version text and a back button that closes the activity. Every fifth
 * tap on the logo opens the log sender. If isDebugOptionEnabled is already set, the hidden debug
 * text view is shown, and tapping it opens the debug option fragment in fragment_container.
 * Otherwise viewedCount counts visits, and once it reaches 4, each later visit shows a reminder
 * toast and attaches a gesture detector to the title. A long press on the title then sets the flag
 * and reveals the debug view; the other gesture callbacks only report whether an event was
 * handled.
 */
package com.velritra.instadose.appinfo

import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GestureDetectorCompat

import com.velritra.instadose.core.models.currentVersion
import com.velritra.instadose.debugoption.showDebugOptionFragment
import com.velritra.logger.showLogSenderFrom

class AboutActivity : AppCompatActivity(), GestureDetector.OnGestureListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)

        debugTextView = findViewById(R.id.debugTextView)
        messageTextView = findViewById(R.id.messageTextView)
        brinovanLogoImageView = findViewById(R.id.brinovanLogoImageView)

        val topBar: ConstraintLayout = findViewById(R.id.backableTopBar)
        val titleTextView = topBar.findViewById<TextView>(com.velritra.instadose.ui.R.id.titleTextView)
        val backButton = topBar.findViewById<Button>(com.velritra.instadose.ui.R.id.backButton)

        titleTextView.text = "About"
        backButton.setOnClickListener {
            finish()
        }

        messageTextView.text = getString(R.string.about_text, currentVersion)
        // This must be set before setupLongClick below, which returns false and attaches no
        // detector while this field is null.
        screenTitleTextView = titleTextView
        brinovanLogoImageView.setOnClickListener {
            ++brinovanLogoImageViewClickCounter
            // The counter goes back to 0 on the fifth tap, so taps 5, 10, 15 and so on each open
            // the log sender; the count lives on this instance and restarts when the activity is
            // recreated.
            if (brinovanLogoImageViewClickCounter >= 5) {
                brinovanLogoImageViewClickCounter = 0
                showLogSenderFrom(this)
            }
        }

        if (isDebugOptionEnabled) {
            setupDebugTextView()
        } else {
            // Starting from 0, the first four openings raise the count to 4, and from the fifth
            // opening on the reminder and the long-press detector are set up instead.
            if (viewedCount < 4) {
                viewedCount++
            } else {
                showDebugOptionReminder()
                setupLongClick()
            }
        }
    }

    private fun setupDebugTextView(): Boolean {
        // Returns false only when the debug view was never found; the caller in onCreate ignores
        // the result.
        val tv = debugTextView ?: return false
        with(tv) {
            visibility = View.VISIBLE

            // Repeated long presses reach here again, so this guard keeps the view visible without
            // adding a second click listener.
            if (hasOnClickListeners()) {
                return true
            }

            setOnClickListener {
                showDebugOptionFragment(supportFragmentManager, R.id.fragment_container)
            }
        }
        return true
    }

    /**
     * Requires: [screenTitleTextView]
     * Effects: Sets this object's [GestureDetectorCompat] and sets the touch listener of
     * [screenTitleTextView] to this object's [GestureDetectorCompat].
     */
    private fun setupLongClick(): Boolean {
        val titleTextView = screenTitleTextView ?: return false
        val detector = GestureDetectorCompat(this, this)
        titleTextView.setOnTouchListener { _, event ->
            detector.onTouchEvent(event)
        }
        // The touch listener already captures the detector; this field only keeps a reference to
        // it.
        gestureDetector = detector
        return true
    }

    private fun showDebugOptionReminder(): Boolean {
        Toast.makeText(this, "You are already close enough to enable debug options.", Toast.LENGTH_LONG).show()
        return true
    }

    /**
     * Effects: Enables the debug option and calls setupDebugTextView() when a long press is detected.
     */
    override fun onLongPress(e: MotionEvent) {
        isDebugOptionEnabled = true
        setupDebugTextView()
    }

    /** EFFECTS: Required because of GestureDetector.OnGestureListener */
    override fun onDown(e: MotionEvent): Boolean {
        // Returning true marks the down event as consumed by the touch listener, so the later move
        // and up events of the same gesture keep reaching the detector.
        return true
    }
    
    /** EFFECTS: Required because of GestureDetector.OnGestureListener */
    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        // Flings are reported as unhandled.
        return false
    }
    
    /** EFFECTS: Required because of GestureDetector.OnGestureListener */
    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        // Scrolls are reported as unhandled.
        return false
    }
    
    /** EFFECTS: Required because of GestureDetector.OnGestureListener */
    override fun onShowPress(e: MotionEvent) {
        return
    }
    
    /** EFFECTS: Required because of GestureDetector.OnGestureListener */
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        // A completed single tap is reported as handled.
        return true
    }

    /** Text containing about information, including version */
    private lateinit var messageTextView: TextView

    /**
     * Counts taps on the logo; see the check in onCreate.
     */
    private var brinovanLogoImageViewClickCounter: Int = 0


    /** Image view that contains the logo */
    private lateinit var brinovanLogoImageView: ImageView

    /** TextView to detect taps from */
    private var screenTitleTextView: TextView? = null

    /** Debug option text view, hidden by default */
    private var debugTextView: TextView? = null

    /**
     * Requires: [screenTitleTextView]
     * Effects: Detects gestures from [screenTitleTextView]
     */
    private var gestureDetector: GestureDetectorCompat? = null

    private var then: Long = 0
    private val longClickDuration = 2000
}
