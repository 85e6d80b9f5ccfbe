/*
 * Shows the about screen: the app version in a message, a licenses row, and a logo that opens the
 * log sender after repeated taps. onCreateView inflates the layout, and onViewCreated finds the
 * views and then calls setupComponents, which attaches every listener. The debug option uses the
 * process-wide isDebugOptionEnabled and viewedCount from AboutFragmentKt, so its progress carries
 * across new instances of this fragment. This fragment is also the GestureDetector listener, and
 * only its long press has an effect.
 */
package com.velritra.instadose.appinfo

import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GestureDetectorCompat
import androidx.fragment.app.Fragment
import com.velritra.instadose.broadcast.notifyBroadcast
import com.velritra.instadose.core.models.currentVersion
import com.velritra.instadose.ui.ClickDelay
import com.velritra.logger.showLogSenderFrom

/**
 * The Fragment that displays App information.
 * This includes the App icon, version,
 * send error logs, view licenses, etc.
 */
class AboutFragment: Fragment(), GestureDetector.OnGestureListener {
    // Internal number of times the logo was tapped
    internal var logoImageViewClickCounter = 0
    private val clickDelay = ClickDelay()

    /**
     * Assigned in onViewCreated; using these before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var logoImageView: ImageView
    private lateinit var instadoseImageView: ImageView
    private lateinit var messageTextView: TextView
    private lateinit var licensesMenu: ConstraintLayout

    /**
     * Stays null unless setupLongClick ran with a non-null context.
     */
    private var gestureDetector: GestureDetectorCompat ?= null

    /**
     * Set by the host; while null, tapping the licenses row does nothing.
     */
    var onClickViewLicenses: (() -> Unit) ?= null

    /**
     * The [View] to show for this [Fragment].
     */
    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_about, container, false)
    }

    /**
     * Initialize class properties once the UI has been created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Assign properties from UI
        logoImageView = view.findViewById(R.id.aboutBrinovanLogoImageView)
        instadoseImageView = view.findViewById(R.id.aboutInstadoseImageView)
        messageTextView = view.findViewById(R.id.aboutMessageTextView)
        licensesMenu = view.findViewById(R.id.licensesMenu)

        // Setup logic for UI elements
        setupComponents()
    }

    /**
     * Setup UI elements.
     */
    private fun setupComponents() {
        // Initialize the logo ImageView
        logoImageView.setOnClickListener {
            clickDelay.perform {
                // Every tap counts; there is no time window, so the taps may be spread out.
                logoImageViewClickCounter += 1

                // Show the log sender once the number of clicks has been met
                if (logoImageViewClickCounter >= SEND_ERROR_LOG_THRESHOLD) {
                    // Resetting means reaching the threshold again takes five more taps; for
                    // example, tap 5 opens the sender and tap 10 opens it again.
                    logoImageViewClickCounter = 0
                    showLogSenderFrom(context)
                }
            }
        }

        // Setup the message
        messageTextView.text = getString(R.string.about_text, currentVersion)

        // Setup licenses menu
        licensesMenu.setOnClickListener {
            clickDelay.perform {
                onClickViewLicenses?.invoke()
            }
        }

        // setup debugging feature
        if (isDebugOptionEnabled) {
            // Once the flag is set, every view sends the broadcast, and viewedCount is left alone.
            notifyBroadcast(APP_INFO_BROADCAST_ENABLED_DEBUG_OPTION, context)
        } else {
            // Starting from 0, views one to four raise the count to 4; from the fifth view on, the
            // count stays at 4 and the else branch runs.
            if (viewedCount < 4) {
                viewedCount += 1
            } else {
                showDebugOptionReminder()
                setupLongClick()
            }
        }
    }

    override fun onDown(e: MotionEvent): Boolean {
        // Returning true consumes ACTION_DOWN, so the later events of the gesture reach the
        // detector and a long press can be recognised.
        return true
    }

    override fun onShowPress(e: MotionEvent) {

    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return true
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        return false
    }

    override fun onLongPress(e: MotionEvent) {
        notifyBroadcast(APP_INFO_BROADCAST_ENABLED_DEBUG_OPTION, context)
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    private fun setupLongClick(): Boolean {
        context?.let {
            // The touch listener closure holds the detector, so it lives as long as the image
            // view's listener.
            val detector = GestureDetectorCompat(it, this)
            instadoseImageView.setOnTouchListener { _, event ->
                return@setOnTouchListener detector.onTouchEvent(event)
            }
            gestureDetector = detector
            return true
        }

        // With no attached context, no long-press handler is installed on this view.
        return false
    }

    private fun showDebugOptionReminder(): Boolean {
        Toast.makeText(context, "You are already close enough to enable debug options.", Toast.LENGTH_LONG).show()
        return true
    }

    companion object {

        /**
         * @return an instance of [AboutFragment].
         */
        @JvmStatic
        fun newInstance() =
            AboutFragment()
    }
}
