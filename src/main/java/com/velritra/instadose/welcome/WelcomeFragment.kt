/*
 * Shows a welcome banner whose text comes from the temporary user or admin summary report, or from
 * debug override strings, and falls back to a "welcome back" greeting when no report matches the
 * current role. Tapping the close button, tapping the highlighted phrase, or tapping the info icon
 * for a non-basic notice type clears both temporary reports. Each of those paths then sends a
 * local broadcast carrying a BroadcastInfo that names the next screen, and pops the fragment back
 * stack. Every broadcast helper resets the debug overrides first. The views must be bound in
 * onViewCreated before setupComponents wires their listeners.
 */
package com.velritra.instadose.welcome

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.velritra.instadose.core.models.currentTempWelcomeAdminSummaryReport
import com.velritra.instadose.core.models.currentTempWelcomeUserSummaryReport
import com.velritra.instadose.core.models.currentUser
import com.velritra.instadose.core.models.currentUserDetails
import com.velritra.instadose.debugoption.debugOptionNoticeType
import com.velritra.instadose.debugoption.debugOptionNotificationNotice
import com.velritra.instadose.ui.ClickDelay
import com.velritra.instadose.ui.highlightReadItPhraseWith
import com.velritra.instadose.ui.selectFragmentManager
import com.velritra.instadose.ui.showCustomDialogFrom

class WelcomeFragment: Fragment() {
    private lateinit var messageTextView: TextView
    internal lateinit var closeButton: AppCompatImageButton
    private lateinit var infoImageView: ImageView
    /**
     * Shared by the close button and info icon handlers, so both run their actions through the
     * same perform wrapper.
     */
    private val clickDelay = ClickDelay()

    /**
     * Target screen named in the broadcast. INSIGHTS is the BroadcastInfo default and is what
     * showHomeScreen sends.
     */
    enum class ScreenToShow {
        INSIGHTS,
        ACTIVITY,
        BADGE_READER
    }

    /**
     * Payload put into the broadcast intent extra. It is written as screenToShow (serializable)
     * followed by noticeType (string), and the Parcel constructor must read the fields in that
     * same order.
     */
    data class BroadcastInfo(
        val screenToShow: ScreenToShow = ScreenToShow.INSIGHTS,
        val noticeType: String = "") : Parcelable {
        /**
         * On Android 13 (TIRAMISU) and later this uses the type-checked readSerializable; older
         * versions cast the result instead. A null parcel or an unreadable value falls back to
         * INSIGHTS and an empty noticeType.
         */
        constructor(parcel: Parcel?) : this(
            screenToShow = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
							parcel?.readSerializable(ScreenToShow::class.java.classLoader,
														ScreenToShow::class.java) ?: ScreenToShow.INSIGHTS
						else
							(parcel?.readSerializable() as? ScreenToShow) ?: ScreenToShow.INSIGHTS,
            noticeType = parcel?.readString() ?: ""
        )

        /**
         * The write order here must stay in step with the reading order in the Parcel constructor
         * above.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeSerializable(screenToShow)
            dest.writeString(noticeType)
        }

        /**
         * Returns 0 because the payload holds no special objects such as file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<BroadcastInfo> = object : Parcelable.Creator<BroadcastInfo> {
                override fun createFromParcel(parcel: Parcel): BroadcastInfo {
                    return BroadcastInfo(parcel)
                }

                override fun newArray(size: Int): Array<BroadcastInfo> {
                    // The array element type is non-null, so the array is filled with default
                    // instances instead of nulls.
                    return Array(size) { BroadcastInfo() }
                }
            }
        }
    }

    companion object {
        /**
         * Creates a new instance of this fragment.
         *
         * @return A new instance of fragment WelcomeFragment.
         */
        @JvmStatic
        fun newInstance() =
            WelcomeFragment().apply {
                arguments = Bundle()
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_welcome, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The lateinit views are assigned here, before setupComponents reads them. Touching them
        // earlier throws UninitializedPropertyAccessException.
        messageTextView = view.findViewById(R.id.welcomeMessageTextView)
        closeButton = view.findViewById(R.id.welcomeCloseButton)
        infoImageView = view.findViewById(R.id.welcomeInfoImageView)

        setupComponents()
    }

    private fun setupComponents() {
        // Without LinkMovementMethod, the clickable span added by highlightReadItPhraseWith would
        // not receive taps.
        messageTextView.movementMethod = LinkMovementMethod.getInstance()

        closeButton.setOnClickListener {
            clickDelay.perform {
                currentTempWelcomeUserSummaryReport = null
                currentTempWelcomeAdminSummaryReport = null
                // Disables the button so a repeated tap cannot trigger the home broadcast and pop
                // a second time.
                closeButton.isEnabled = false
                showHomeScreen()
                selectFragmentManager()?.popBackStack()
            }
        }

        // Determine what values to display
        var welcomeMessage: CharSequence
        var isHighlyImportant = false
        // Chooses the source by role. A non-admin uses the user report and an admin uses the admin
        // report. Any other case, such as an admin who has only a user report, gets the plain
        // greeting.
        if (!currentUser.isAdmin && currentTempWelcomeUserSummaryReport != null) {
            // User
            isHighlyImportant = currentTempWelcomeUserSummaryReport!!.welcomeNotification.isHighlyImportant
            // A non-empty debug override replaces the notice type taken from the report.
            var noticeType = if (debugOptionNoticeType.isEmpty())
                                currentTempWelcomeUserSummaryReport!!.welcomeNotification.noticeType
                             else debugOptionNoticeType

            val notificationNotice = if (debugOptionNotificationNotice.isEmpty())
                                currentTempWelcomeUserSummaryReport!!.welcomeNotification.noticeMessage

                             else debugOptionNotificationNotice
            // The lambda runs when the highlighted phrase is tapped. The match is
            // case-insensitive, so "Overdue" opens the activity screen and passes "Overdue" with
            // its original casing. Any other type, for example "HighDose", opens the badge reader.
            welcomeMessage = highlightReadItPhraseWith(context, notificationNotice, isHighlyImportant) {
                currentTempWelcomeUserSummaryReport = null
                currentTempWelcomeAdminSummaryReport = null
                when (noticeType.lowercase()) {
                    "overdue" -> {
                        showActivityScreenWith(noticeType)
                    }
                    else -> {
                        showBadgeReaderScreen()
                    }
                }
                selectFragmentManager()?.popBackStack()
            }
        } else if (currentUser.isAdmin && currentTempWelcomeAdminSummaryReport != null) {
            // Admin
            isHighlyImportant = currentTempWelcomeAdminSummaryReport!!.welcomeNotification.isHighlyImportant

            val notificationNotice = if (debugOptionNotificationNotice.isEmpty())
                currentTempWelcomeAdminSummaryReport!!.welcomeNotification.noticeMessage
            else debugOptionNotificationNotice

            // For admins, tapping the phrase always opens the activity screen with an empty notice
            // type.
            welcomeMessage = highlightReadItPhraseWith(context, notificationNotice, isHighlyImportant) {
                currentTempWelcomeUserSummaryReport = null
                currentTempWelcomeAdminSummaryReport = null
                showActivityScreenWith()
                selectFragmentManager()?.popBackStack()
            }
        } else {
            // The greeting uses a string resource from the ui module, formatted with the user's
            // first name.
            welcomeMessage = getString(com.velritra.instadose.ui.R.string.welcome_back_text, currentUserDetails.firstName)
        }

        messageTextView.text = welcomeMessage
        infoImageView.setOnClickListener {
            clickDelay.perform {
                // The report is chosen by role at tap time, not by the branch taken during setup.
                // If that report is null, for instance because it was already cleared, the tap
                // does nothing.
                val welcomeNotification = when {
                    currentUser.isAdmin -> {
                        currentTempWelcomeAdminSummaryReport?.welcomeNotification
                    }
                    else -> {
                        currentTempWelcomeUserSummaryReport?.welcomeNotification
                    }
                } ?: return@perform

                // When the debug notice type is "basic", a fixed debug text replaces the report's
                // popup message.
                val basicMessage = when(debugOptionNoticeType.lowercase()) {
                    "basic" -> "This is a debug popup message for a Basic notice type."
                    else -> welcomeNotification.popupMessage
                }

                // A non-empty debug notice type overrides the report's type, in the same way as in
                // the phrase handler.
                val type = when {
                    debugOptionNoticeType.isNotEmpty() -> debugOptionNoticeType
                    else -> welcomeNotification.noticeType
                }

                // The "basic" type shows a dialog only when the message is non-empty, and the
                // fragment stays open. The listed types clear the reports, open the activity
                // screen with that type (for example "OverdueSingle"), and pop the back stack. Any
                // other type does nothing.
                when(type.lowercase()) {
                    "basic" -> {
                        if (basicMessage.isNotEmpty()) {
                            showCustomDialogFrom(context, basicMessage)
                        }
                    }
                    "highdosesingle",
                    "overduesingle",
                    "highdose",
                    "overdue",
                    "temperror" -> {
                        currentTempWelcomeUserSummaryReport = null
                        currentTempWelcomeAdminSummaryReport = null
                        showActivityScreenWith(type)
                        selectFragmentManager()?.popBackStack()
                    }
                }
            }
        }

        // With no context, the styling below is skipped and the icon keeps its layout default.
        context?.let {
            val backgroundColor = ContextCompat.getColor(it, android.R.color.transparent)
            // A transparent highlight means tapping the link shows no colored selection
            // background.
            messageTextView.setHighlightColor(backgroundColor)

            // The secondary icon marks a highly important notice. In the greeting branch
            // isHighlyImportant stays false, so the primary icon is used.
            val iconResId = if (isHighlyImportant) com.velritra.instadose.ui.R.drawable.ic_icon_medium_round_exclamation_secondary
                            else com.velritra.instadose.ui.R.drawable.ic_icon_medium_round_exclamation_primary
            infoImageView.setImageDrawable(ContextCompat.getDrawable(it, iconResId))

        }
    }

    /**
     * The debug options are cleared even when the context is null, but the broadcast is sent only
     * when a context exists. All three helpers share one action string and extra key, and a
     * receiver must match both.
     */
    fun showBadgeReaderScreen() {
        cleanUpDebugOptions()
        val context = context
        val intent = Intent("com.velritra.instadose.welcome.WELCOME_BROADCAST_SCREEN_TO_SHOW")
        val broadcastItem = BroadcastInfo(screenToShow = ScreenToShow.BADGE_READER)

        if (context != null) {
            intent.putExtra("com.velritra.instadose.broadcast.BROADCAST_ITEM_BUNDLE_EXTRA", broadcastItem)
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
    }

    /**
     * Sends ACTIVITY with the given notice type. An empty string is the admin and default case.
     */
    fun showActivityScreenWith(noticeType: String = "") {
        cleanUpDebugOptions()
        val context = context
        val intent = Intent("com.velritra.instadose.welcome.WELCOME_BROADCAST_SCREEN_TO_SHOW")
        val broadcastItem = BroadcastInfo(screenToShow = ScreenToShow.ACTIVITY,
                                          noticeType = noticeType)
        if (context != null) {
            intent.putExtra("com.velritra.instadose.broadcast.BROADCAST_ITEM_BUNDLE_EXTRA", broadcastItem)
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
    }

    /**
     * Used by the close button to return to the insights screen.
     */
    fun showHomeScreen() {
        cleanUpDebugOptions()
        val context = context
        val intent = Intent("com.velritra.instadose.welcome.WELCOME_BROADCAST_SCREEN_TO_SHOW")
        val broadcastItem = BroadcastInfo(screenToShow = ScreenToShow.INSIGHTS)
        if (context != null) {
            intent.putExtra("com.velritra.instadose.broadcast.BROADCAST_ITEM_BUNDLE_EXTRA", broadcastItem)
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
    }

    /**
     * Empty strings switch the overrides off, because every check above tests isEmpty or
     * isNotEmpty before using them.
     */
    private fun cleanUpDebugOptions() {
        debugOptionNotificationNotice = ""
        debugOptionNoticeType = ""
    }
}
