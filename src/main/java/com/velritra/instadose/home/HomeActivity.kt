/*
 * Runs the signed-in home screen: a four-page pager driven by a bottom menu group, with broadcasts
 * from the welcome, insights and activity screens switching tabs. It keeps the session going by
 * scheduling a timer task at the session's expiry and reacting to SessionValidity posts: a session
 * reschedules the task, and null shows an alert that ends in sign-out. Badge-reader phase updates
 * from the foreground service drive the searching view's label, a no-badges countdown and a banner
 * that offers to mail a reading-error report. Receivers, session observers, the timer and the
 * coroutine scope are set up in onCreate and released in onDestroy.
 */
package com.velritra.instadose.home

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Lifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.brinovan.cyrax.common.BroadcastCenter
import com.brinovan.cyrax.common.ProcessPhase
import com.brinovan.cyrax.common.ProcessPhaseData
import com.brinovan.cyrax.common.hasBadgeReadingErrors
import com.brinovan.cyrax.common.removeBadgeReadingErrors
import com.google.android.material.snackbar.Snackbar
import com.velritra.instadose.activity.notifyOnWillShowHighDosesWith
import com.velritra.instadose.activity.notifyOnWillShowOverdueDevicesWith
import com.velritra.instadose.activity.notifyOnWillShowTempErrorDosesWith
import com.velritra.instadose.activity.registerOnWillShowBadgeReaderFromActivityScreenWith
import com.velritra.instadose.apiclient.SessionValidity
import com.velritra.instadose.apiclient.soap.resource.onInvalidSession
import com.velritra.instadose.broadcast.BROADCAST_SHOW_MENU_LIST
import com.velritra.instadose.broadcast.registerBroadcast
import com.velritra.instadose.broadcast.unregisterBroadcastReceiversFrom
import com.velritra.instadose.carson.CarsonActivity
import com.velritra.instadose.carson.CarsonCommonBroadcastCenter
import com.velritra.instadose.carson.ForegroundService
import com.velritra.instadose.carson.generateBadgeReadingErrorReport
import com.velritra.instadose.carson.generateFileForBadgeReadingReport
import com.velritra.instadose.carson.processPhaseDataStatusText
import com.velritra.instadose.carson.removeBadgeReadingReportFile
import com.velritra.instadose.core.errors.errorMessage
import com.velritra.instadose.core.models.currentSession
import com.velritra.instadose.core.models.currentUser
import com.velritra.instadose.home.databinding.ActivityHomeBinding
import com.velritra.instadose.insights.registerOnWillShowActivityScreenWith
import com.velritra.instadose.insights.registerOnWillShowBadgeReaderScreenWith
import com.velritra.instadose.insights.registerOnWillShowHighDosesFromActivityScreenWith
import com.velritra.instadose.insights.registerOnWillShowOverdueDevicesFromActivityScreenWith
import com.velritra.instadose.insights.registerOnWillShowTempErrorReadingsFromActivityScreenWith
import com.velritra.instadose.insights.registerWillShowCommunicationOverdueActionWith
import com.velritra.instadose.keychain.Credential
import com.velritra.instadose.keychain.retrieveCredential
import com.velritra.instadose.menulist.showMenuListFragment
import com.velritra.instadose.signout.SignOutBroadcaster
import com.velritra.instadose.ui.CustomDialogBuilder
import com.velritra.instadose.ui.showCustomDialog
import com.velritra.instadose.welcome.WELCOME_BROADCAST_SCREEN_TO_SHOW
import com.velritra.instadose.welcome.WelcomeFragment
import com.velritra.instadose.welcome.showWelcomeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Timer
import java.util.TimerTask

// The broadcast events.
const val HOME_IS_RECREATED_BROADCAST = "com.velritra.instadose.home.HOME_ACTIVITY_RECREATED_BROADCAST"

// The tabs, in the order of the bottom menu's buttons.
private const val OVERVIEW_TAB_INDEX = 0
/**
 * These indexes are the pager positions in getItem and the order of the button lists in onCreate
 * and showTab, so all three must change together.
 */
private const val ACTIVITY_TAB_INDEX = 1
private const val BADGES_TAB_INDEX = 2
private const val BADGE_READER_TAB_INDEX = 3

/**
 * Seconds the searching view goes on looking for badges before it tells that none were found.
 */
private const val NO_BADGES_FOUND_AFTER_SECONDS = 30L

/**
 * The home shell: four tabs under a bottom menu (Overview, Activity, Badges for an admin or My
 * badge for a wearer, Badge reader), the welcome overlay and the menu list on top of them, and the
 * session's expiry (re-authenticate with the stored credential, else sign out).
 */
class HomeActivity : CarsonActivity() {
    private lateinit var binding: ActivityHomeBinding
    /**
     * Main-dispatcher scope for the re-auth, countdown and label jobs; cancelling it in onDestroy
     * stops all of them.
     */
    private val scope = MainScope()
    /**
     * Every receiver registered in registerReceivers is added here so onDestroy can unregister
     * them all in one call.
     */
    private val receivers = mutableListOf<BroadcastReceiver?>()
    /**
     * One timer for the activity's life; once it is cancelled in onDestroy it accepts no new
     * tasks.
     */
    private val sessionExpirationTimer = Timer()
    internal var sessionExpirationTimerTask: TimerTask? = null
    internal var sessionExpirationJob: Job? = null
    /**
     * Pending no-badges countdown; each phase update cancels it before possibly starting another.
     */
    private var noBadgesFoundJob: Job? = null
    internal var didEncounterNoBadgesFound = false
    internal var searchLabelTextView: TextView? = null
    private var invalidSessionDialog: Dialog? = null
    private var promptDialog: Dialog? = null
    /**
     * Report files handed to the mail app, deleted on the next approval rather than right away.
     */
    private val errorReportFilesToRemove = mutableListOf<File>()
    /**
     * Fixed keys: each register call below is paired with an unregister under the same name.
     */
    private val sessionValidityObserverName get() = "home.activity.sessionValidityObserverName"
    private val signOutObserverName get() = "home.activity.signOutObserverName"
    private val invalidBadgeDetectedObserverName get() = "home.activity.invalidBadgeDetectedObserverName"
    private val readPackageComputationStatusObserverName get() = "home.activity.readPackageComputationStatusObserverName"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A home restored by the system has lost the in-memory data: the app starts over.
        if (savedInstanceState != null) {
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(Intent(HOME_IS_RECREATED_BROADCAST))
        }
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        searchLabelTextView = binding.homeBadgeSearchingView.labelTextView

        val startingNoticeType = intent.getStringExtra(NOTICE_TYPE_BUNDLE_EXTRA) ?: ""
        // Page changes here come from the bottom menu listener below, through showPageAt.
        binding.contentViewPager.pagingEnabled = false
        // Every tab stays alive, so each keeps its screen and hears the broadcasts meant for it.
        binding.contentViewPager.offscreenPageLimit = 3
        // With this behavior only the shown page reaches RESUMED; the other kept pages stop at
        // STARTED.
        binding.contentViewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount() = 4
            override fun getItem(position: Int): Fragment = when (position) {
                OVERVIEW_TAB_INDEX -> InsightsContainerFragment.newInstance()
                // The notice type from the launch intent goes only to the Activity tab, and it is
                // empty when the extra is absent.
                ACTIVITY_TAB_INDEX -> ActivityNotificationContainerFragment.newInstance(startingNoticeType)
                // Which page sits at index 2 depends on the user's admin flag at creation time.
                BADGES_TAB_INDEX -> if (currentUser.isAdmin) BadgesContainerFragment.newInstance() else BadgeInfoContainerFragment.newInstance()
                else -> BadgeReaderContainerFragment.newInstance()
            }
        }
        with(binding.bottomMenu) {
            if (!currentUser.isAdmin) badgeInfoMenuButton.setText(R.string.my_badge_menu_item_text)
            val buttons = listOf(overviewMenuButton.id, activityMenuButton.id, badgeInfoMenuButton.id, badgeReaderMenuButton.id)
            // An unknown id gives indexOf -1, which coerceAtLeast(0) turns into the Overview page.
            menuButtonGroup.setOnCheckedChangeListener { _, checkedId ->
                binding.contentViewPager.showPageAt(buttons.indexOf(checkedId).coerceAtLeast(0))
            }
        }
        // Checking a button reaches the pager through the listener set above, so that listener
        // must already be in place. showHomeWith sets no tab index, so that path opens on
        // Overview.
        showTab(intent.getIntExtra(DEFAULT_TAB_INDEX_BUNDLE_EXTRA, OVERVIEW_TAB_INDEX))

        binding.homeSendErrorConfView.sendReadingErrorReportWestButton.setOnClickListener { approveSendingOfErrorReport() }
        binding.homeSendErrorConfView.sendReadingErrorReportEastButton.setOnClickListener { disapproveSendingOfErrorReport() }

        registerReceivers()
        onInvalidSession = SignOutOnInvalidSession
        // tryToReAuthenticateJob posts the current session on success and null on failure; null
        // brings up the alert, and a session reschedules the expiry task.
        SessionValidity.register(sessionValidityObserverName) { session ->
            if (session == null) showInvalidSessionAlert() else scheduleSessionExpiration()
        }
        SignOutBroadcaster.register(signOutObserverName) { finish() }
        // Scheduled here for the session the home opens with; later reschedules come from the
        // observer above.
        scheduleSessionExpiration()

        // Only on a fresh start, so a restored home does not show the welcome overlay again;
        // showHomeWith asks for it by default.
        if (savedInstanceState == null && intent.getBooleanExtra(SHOW_WELCOME_MESSAGE_BUNDLE_EXTRA, false)) {
            showWelcomeFragment(R.id.homeMenuListContainer, supportFragmentManager)
        }
        if (intent.getBooleanExtra(FETCH_USER_DATA_BUNDLE_EXTRA, false)) {
            scope.launch {
                // The check runs on the IO dispatcher; when it returns false, the invalid-session
                // alert action runs back on main. Unlike the welcome overlay, this also runs on
                // restore.
                if (!withContext(Dispatchers.IO) { InitialDataCheck()() }) InvalidSessionAlertAction(this@HomeActivity)()
            }
        }
        // Sign-in closes itself on this.
        notifyHomeActive(applicationContext)
    }

    override fun onResume() {
        super.onResume()
        // Brings the searching view and the report banner in line with the foreground service's
        // current phase each time the home returns.
        processPhaseUpdate(ForegroundService.currentProcessPhaseData)
        showViewForSendingErrorReport()
    }

    override fun onDestroy() {
        // Teardown mirrors onCreate: receivers and observers are removed, the timer drops its
        // pending task, and cancelling the scope stops any re-auth, countdown or label job.
        unregisterBroadcastReceiversFrom(applicationContext, *receivers.toTypedArray())
        receivers.clear()
        SessionValidity.unregister(sessionValidityObserverName)
        SignOutBroadcaster.unregister(signOutObserverName)
        // Cleared only when it still holds this handler, so a handler installed elsewhere in the
        // meantime is left alone.
        if (onInvalidSession === SignOutOnInvalidSession) onInvalidSession = null
        sessionExpirationTimer.cancel()
        scope.cancel()
        super.onDestroy()
    }

    private fun registerReceivers() {
        val context = applicationContext
        // registerBroadcast returns the receiver it registers, and keeping it in the list lets
        // onDestroy release it.
        receivers += registerBroadcast(BROADCAST_SHOW_MENU_LIST, context) {
            showMenuListFragment(supportFragmentManager, R.id.homeMenuListContainer)
        }
        // Registered by hand with LocalBroadcastManager, yet kept in the same list as the others
        // for onDestroy.
        receivers += BroadcastInfoReceiver { info ->
            when (info.screenToShow) {
                WelcomeFragment.ScreenToShow.INSIGHTS -> showTab(OVERVIEW_TAB_INDEX)
                WelcomeFragment.ScreenToShow.ACTIVITY -> showActivityScreenWith(info.noticeType)
                WelcomeFragment.ScreenToShow.BADGE_READER -> showTab(BADGE_READER_TAB_INDEX)
            }
        }.also { LocalBroadcastManager.getInstance(context).registerReceiver(it, IntentFilter(WELCOME_BROADCAST_SCREEN_TO_SHOW)) }
        receivers += registerOnWillShowActivityScreenWith(context) { showTab(ACTIVITY_TAB_INDEX) }
        receivers += registerOnWillShowBadgeReaderScreenWith(context) { showTab(BADGE_READER_TAB_INDEX) }
        receivers += registerOnWillShowBadgeReaderFromActivityScreenWith(context) { showTab(BADGE_READER_TAB_INDEX) }
        receivers += registerOnWillShowOverdueDevicesFromActivityScreenWith(context) { showActivityScreenWith(it) }
        receivers += registerOnWillShowHighDosesFromActivityScreenWith(context) { showActivityScreenWith(it) }
        // These two pass fixed notice types that hit the temperror and overdue branches of
        // showActivityScreenWith.
        receivers += registerOnWillShowTempErrorReadingsFromActivityScreenWith(context) { showActivityScreenWith("temperror") }
        receivers += registerWillShowCommunicationOverdueActionWith(context) { showActivityScreenWith("overdue") }
    }

    private fun showTab(index: Int) {
        with(binding.bottomMenu) {
            // An index outside 0..3, for example 7, falls back to the Overview button.
            listOf(overviewMenuButton, activityMenuButton, badgeInfoMenuButton, badgeReaderMenuButton)
                .getOrElse(index) { overviewMenuButton }.isChecked = true
        }
    }

    /**
     * Opens the Activity tab and, for a notice type it knows, the screen of that notice in it.
     */
    private fun showActivityScreenWith(noticeType: String = "") {
        showTab(ACTIVITY_TAB_INDEX)
        // Matching ignores case, but the original text is passed on: "HighDose" takes the
        // high-dose branch and is forwarded as "HighDose". An empty or unknown type only switches
        // the tab.
        when (noticeType.lowercase()) {
            "overduesingle", "overdue" -> notifyOnWillShowOverdueDevicesWith(applicationContext, noticeType)
            "highdose", "highdosesingle" -> notifyOnWillShowHighDosesWith(applicationContext, noticeType)
            "temperror" -> notifyOnWillShowTempErrorDosesWith(applicationContext)
        }
    }

    //region session
    /**
     * When the session expires, the task re-authenticates with the stored credential, or posts a
     * null session when none is stored (not kept signed in).
     */
    private fun scheduleSessionExpiration() {
        // Any pending task is cancelled first, so at most one expiry task is waiting; with no
        // expiration date, nothing new is scheduled.
        sessionExpirationTimerTask?.cancel()
        val expirationDate = currentSession.expirationDate ?: return
        // The credential is read now, at scheduling time, and handed to the task.
        sessionExpirationTimerTask = SessionExpirationTask(retrieveCredential(applicationContext), this).also {
            // The delay is expiry minus now, floored at zero: an expiry 60000 ms ahead waits 60000
            // ms, and one already past runs at once.
            sessionExpirationTimer.schedule(it, (expirationDate.time - System.currentTimeMillis()).coerceAtLeast(0L))
        }
    }

    internal fun tryToReAuthenticate(credential: Credential) {
        // Runs on the IO dispatcher inside the activity scope; the job clears this field itself
        // when it finishes.
        sessionExpirationJob = scope.launch(Dispatchers.IO) { tryToReAuthenticateJob(credential) }
    }

    internal fun showInvalidSessionAlert() {
        // Several null sessions in a row produce one dialog; the guard lifts when that dialog is
        // closed.
        if (invalidSessionDialog != null) return
        invalidSessionDialog = showCustomDialog(errorMessage(10001), isCancelable = false) {
            invalidSessionDialog = null
            SignOutOnInvalidSession()
        }
    }
    //endregion

    //region badge searching view
    internal fun hideHomeBadgeSearchingView() {
        binding.homeBadgeSearchingView.root.visibility = View.GONE
    }

    override fun processPhaseUpdate(data: ProcessPhaseData) {
        // The label text is worked out now and applied in a coroutine on the main scope.
        scope.launch(block = SearchLabelTextUpdate(this, processPhaseDataStatusText(data, this)))
        // Every update cancels the countdown in flight, so the count always restarts from the
        // latest search-phase update.
        noBadgesFoundJob?.cancel()
        when (data.processPhase) {
            // Once the no-badges flag is set, further search phases start no countdown; any other
            // phase clears the flag and shows the searching view again.
            ProcessPhase.SEARCH_FOR_BADGES, ProcessPhase.LOOKING_FOR_BADGES -> if (!didEncounterNoBadgesFound) {
                noBadgesFoundJob = scope.launch {
                    // The ticker flow is collected to its end before NoBadgesFoundUpdate runs;
                    // cancelling the job skips that update.
                    flow(TickerEmitter(NO_BADGES_FOUND_AFTER_SECONDS, 1000L)).collect()
                    NoBadgesFoundUpdate(this@HomeActivity)(this)
                }
            }
            else -> {
                didEncounterNoBadgesFound = false
                binding.homeBadgeSearchingView.root.visibility = View.VISIBLE
            }
        }
        when (data.processPhase) {
            // Finished, error and timed-out phases refresh the report banner.
            ProcessPhase.FINISHED, ProcessPhase.ERROR, ProcessPhase.TIMED_OUT -> showViewForSendingErrorReport()
            else -> {}
        }
    }

    override fun registerObservers() {
        // super runs first; the two added observers use the fixed names that unregisterObservers
        // removes.
        super.registerObservers()
        BroadcastCenter.registerOnInvalidBadgeDetected(invalidBadgeDetectedObserverName) { showViewForSendingErrorReport() }
        CarsonCommonBroadcastCenter.registerOnReadPackageComputationUpdate(readPackageComputationStatusObserverName) {
            // The toast appears only while the home is resumed; an update that arrives in the
            // background shows nothing.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                Toast.makeText(this, getString(R.string.read_package_computation_update_message), Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun unregisterObservers() {
        super.unregisterObservers()
        BroadcastCenter.unregister(invalidBadgeDetectedObserverName)
        CarsonCommonBroadcastCenter.unregister(readPackageComputationStatusObserverName)
    }
    //endregion

    //region permission prompts
    override fun showLocationProminentDisclosurePrompt(permissions: Array<String>, requestCode: Int) {
        showPromptWith(LocationProminentDisclosureMessage(getString(com.velritra.instadose.ui.R.string.location_prominent_disclosure_message))) {
            // The permission request starts only after the user taps okay on the disclosure.
            requestPermissions(permissions, requestCode)
        }
    }

    override fun showLocationPermissionsNotGrantedPrompt() {
        showPromptWith(LocationPermissionsNotGrantedMessage(getString(com.velritra.instadose.ui.R.string.location_prominent_disclosure_message))) {
            // Opens this app's details page in system settings.
            openSettings(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
        }
    }

    override fun showLocationDisabledPrompt() {
        showPromptWith(LocationDisabledMessage(getString(com.velritra.instadose.ui.R.string.location_services_must_be_enabled_message))) {
            openSettings(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }
    }

    override fun showBluetoothPermissionsNotGrantedPrompt() {
        showPromptWith(BluetoothPermissionsNotGrantedMessage(getString(com.velritra.instadose.ui.R.string.and12_bluetooth_permission_message))) {
            openSettings(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
        }
    }

    override fun showMessageForGrantingNotificationPermission() {
        Snackbar.make(binding.root, getString(R.string.please_grant_notification_permission), Snackbar.LENGTH_LONG).show()
    }

    override fun handleLocationAndBluetoothAreOkay() {
        // Dismisses any prompt still on screen and frees the slot for the next one.
        promptDialog?.dismiss()
        promptDialog = null
    }

    /**
     * One prompt at a time; okay clears it, so the next one may show.
     */
    private fun showPromptWith(message: () -> String, onOkay: () -> Unit) {
        // A second prompt while one is open is dropped, not queued.
        if (isFinishing || promptDialog != null) return
        promptDialog = CustomDialogBuilder(this)
            .withMessageText(message)
            .onOkay {
                promptDialog = null
                onOkay()
            }
            .build()
            .also { it.show() }
    }

    private fun openSettings(intent: Intent) {
        // Settings runs in its own task, is not kept in history once left, and stays out of
        // recents.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        startActivity(intent)
    }
    //endregion

    //region reading error report
    private fun showViewForSendingErrorReport() {
        // The banner's visibility follows hasBadgeReadingErrors on every call.
        binding.homeSendErrorConfView.root.visibility = if (hasBadgeReadingErrors) View.VISIBLE else View.GONE
    }

    /**
     * Files of an earlier report are removed first: the mail app has had time to read them.
     */
    private fun approveSendingOfErrorReport() {
        errorReportFilesToRemove.forEach { removeBadgeReadingReportFile(it) }
        errorReportFilesToRemove.clear()
        // The banner hides while the report is built; failSendingOfErrorReportWith shows it again
        // on any failure, so the user can retry.
        binding.homeSendErrorConfView.root.visibility = View.GONE
        val report = generateBadgeReadingErrorReport(HomeModuleGlobalParams.errorReportingBuildInfo)
        if (report == null) {
            failSendingOfErrorReportWith(ErrorReportCannotBeGeneratedMessage(getString(R.string.unable_to_generate_reading_error_report)))
            return
        }
        // generateFileForBadgeReadingReport returns a Result: on success the file is mailed, and
        // on failure the cannot-save message shows.
        generateFileForBadgeReadingReport(report, applicationContext)
            .onSuccess { file ->
                try {
                    // The FileProvider authority must match the provider declared for this
                    // package, or getUriForFile throws and the catch below runs.
                    val intent = Intent(Intent.ACTION_SEND)
                        .putExtra(Intent.EXTRA_EMAIL, HomeModuleGlobalParams.errorReportingRecipients)
                        .putExtra(Intent.EXTRA_SUBJECT, HomeModuleGlobalParams.errorReportingSubject)
                        .putExtra(Intent.EXTRA_TEXT, HomeModuleGlobalParams.errorReportingMessage)
                        .putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "$packageName.fileprovider", file))
                    // The selector keeps the chooser to mail apps.
                    intent.selector = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                    startActivity(Intent.createChooser(intent, null))
                    // Errors are dropped and the file kept for later removal only after the
                    // chooser has started.
                    removeBadgeReadingErrors()
                    errorReportFilesToRemove.add(file)
                } catch (e: Throwable) {
                    // On any throwable, the new file is deleted at once and the errors stay, so
                    // the banner can offer the report again.
                    removeBadgeReadingReportFile(file)
                    failSendingOfErrorReportWith(DefaultMailAppNotConfiguredMessage(getString(R.string.default_mail_app_not_configured)))
                }
            }
            .onFailure {
                failSendingOfErrorReportWith(ErrorReportCannotBeSavedMessage(getString(R.string.unable_to_save_reading_error_report)))
            }
    }

    private fun failSendingOfErrorReportWith(message: () -> String) {
        binding.homeSendErrorConfView.root.visibility = View.VISIBLE
        // The banner is restored even when finishing; only the dialog is skipped.
        if (isFinishing) return
        CustomDialogBuilder(this).withMessageText(message).build().show()
    }

    private fun disapproveSendingOfErrorReport() {
        binding.homeSendErrorConfView.root.visibility = View.GONE
        // Dismissing drops the recorded reading errors without mailing them.
        removeBadgeReadingErrors()
    }
    //endregion
}
