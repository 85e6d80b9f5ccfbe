/*
 * Runs the sign-in screen: it takes an email and password, signs in off the main thread, stores or
 * clears saved credentials, fetches user data and then opens home, while also reflecting the
 * badge-reading service state and offering to email badge-reading error reports. A private State
 * enum drives the controls through changeStateWith, which chains transitions such as
 * SIGN_IN_SUCCEEDED into GETTING_USER_DATA. Network, Bluetooth, location and permission checks
 * feed updateControlsAppearance, which sets the searching view, the read switch and the status
 * text together. A required action from sign-in or the launching intent (password change or
 * lockout) is kept in two fields and shown as a dialog by tryToShowDialogForRequiredAction.
 * Broadcast receivers and named observers are registered in onCreate, onResume and
 * registerObservers and released in onPause and finish.
 */
package com.velritra.instadose.signin

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.snackbar.Snackbar
import com.brinovan.cyrax.common.BroadcastCenter
import com.brinovan.cyrax.common.PermissionsCompat.Companion.accessBackgroundLocationIsGranted
import com.brinovan.cyrax.common.PermissionsCompat.Companion.accessCoarseLocationIsGranted
import com.brinovan.cyrax.common.PermissionsCompat.Companion.accessFineLocationIsGranted
import com.brinovan.cyrax.common.ProcessPhase
import com.brinovan.cyrax.common.ProcessPhaseData
import com.brinovan.cyrax.common.hasBadgeReadingErrors
import com.brinovan.cyrax.common.removeBadgeReadingErrors
import com.suke.widget.SwitchButton
import com.velritra.instadose.apiclient.soap.session.checkVersionUpdate
import com.velritra.instadose.carson.BluetoothUsability
import com.velritra.instadose.carson.CarsonActivity
import com.velritra.instadose.carson.CarsonCommonBroadcastCenter
import com.velritra.instadose.carson.ForegroundService
import com.velritra.instadose.carson.LocationUsability
import com.velritra.instadose.carson.NetworkAvailability
import com.velritra.instadose.carson.ReadSwitchUsability
import com.velritra.instadose.carson.generateBadgeReadingErrorReport
import com.velritra.instadose.carson.generateFileForBadgeReadingReport
import com.velritra.instadose.carson.processPhaseDataStatusText
import com.velritra.instadose.carson.removeBadgeReadingReportFile
import com.velritra.instadose.concurrency.backgroundThenMain
import com.velritra.instadose.concurrency.delayInMain
import com.velritra.instadose.core.models.Err
import com.velritra.instadose.core.models.Okay
import com.velritra.instadose.core.models.RequiredAction
import com.velritra.instadose.core.models.currentIsVersionUpdateRequired
import com.velritra.instadose.core.models.currentSession
import com.velritra.instadose.core.models.currentVersion
import com.velritra.instadose.home.registerHomeActiveBroadcastReceiver
import com.velritra.instadose.home.showHomeWith
import com.velritra.instadose.home.unregisterHomeActiveBroadcastReceiver
import com.velritra.instadose.keychain.Credential
import com.velritra.instadose.keychain.SignInBehavior
import com.velritra.instadose.keychain.getSignedInUserData
import com.velritra.instadose.keychain.removeCredential
import com.velritra.instadose.keychain.removeSignedInUser
import com.velritra.instadose.keychain.retrieveSignInBehavior
import com.velritra.instadose.keychain.updateCredential
import com.velritra.instadose.keychain.updateSignInBehavior
import com.velritra.instadose.keychain.updateSignedInUser
import com.velritra.instadose.passwordeditor.PasswordEditorBroadcaster
import com.velritra.instadose.passwordeditor.PasswordEditorFragment
import com.velritra.instadose.passwordeditor.showPasswordEditorContainerFragment
import com.velritra.instadose.passwordreset.showPasswordResetFrom
import com.velritra.instadose.ui.CustomDialogBuilder
import com.velritra.instadose.ui.clearBackStack
import com.velritra.instadose.ui.hideKeyboardFrom
import com.velritra.instadose.ui.setupClearButtonWithAction
import com.velritra.instadose.ui.showCustomDialog
import com.velritra.instadose.ui.showVersionUpdateRequiredDialog
import java.io.File

class SignInActivity : CarsonActivity(), SignInView, SwitchButton.OnCheckedChangeListener {
    /**
     * Report files already handed to a mail app; they are deleted at the start of the next
     * approval, because startActivity returns before the chosen app has read the attachment.
     */
    private val errorReportFilesToRemove = mutableListOf<File>()
    /**
     * Nullable because the layout lookup is not assumed to find it; every use goes through a safe
     * call.
     */
    private var errorReportConfView: ConstraintLayout? = null
    private lateinit var emailEditText: EditText
    private lateinit var passwordEditText: EditText
    private lateinit var searchingView: View
    private lateinit var searchingImageView: ImageView
    private lateinit var searchLabelTextView: TextView
    private lateinit var extraInfoTextView: TextView
    private lateinit var forgotPasswordButton: Button
    private lateinit var signInButton: Button
    private lateinit var appLogo: ImageView
    private lateinit var loadingIndicator: ProgressBar
    private lateinit var keepMeSignedInCheckBox: CheckBox
    private lateinit var switchButton: SwitchButton
    private var keepMeSignedInOnSaveReceiver: BroadcastReceiver? = null
    private var keepMeSignedInOnRetrieveReceiver: BroadcastReceiver? = null
    /**
     * Single slot shared by the location-permission, location-disabled and Bluetooth-permission
     * prompts, so while one is set the other two return early and only one of them shows at a
     * time.
     */
    private var locationBluetoothDialog: Dialog? = null
    /**
     * Limits the full controls refresh in onResume to the first resume; later changes arrive
     * through the usability and availability callbacks.
     */
    private var didResume = false
    private var didUpdatePasswordObserver: BroadcastReceiver? = null
    /**
     * Holds the last error text so SIGN_IN_FAILED and GETTING_USER_DATA_FAILED can show it after
     * the background call returns.
     */
    private var errorMessage = ""
    private var isUserDataQuerySucceeded = false
    /**
     * Constant true, so the GETTING_USER_DATA_SUCCEEDED branch opens home whatever isNotReading
     * returns.
     */
    private val isForcedToProceedToNextScreen = true
    /**
     * Fixed keys used both to register and to unregister the same observer in BroadcastCenter,
     * PasswordEditorBroadcaster and CarsonCommonBroadcastCenter.
     */
    private val invalidBadgeDetectedObserverName get() = "signin.activity.invalidBadgeDetectedObserverName"
    private val readPackageComputationStatusObserverName get() = "signin.activity.readPackageComputationStatusObserverName"
    private val passwordChangedObserverName get() = "signin.activity.passwordChangedObserverName"
    /**
     * Closes this screen when the home screen announces it is active; registered in onCreate and
     * unregistered in finish.
     */
    private val homeActiveBr: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finish()
        }
    }

    private var requiredActionDialog: Dialog? = null
    /**
     * Starts as NONE and is replaced by the intent extra in onCreate and by each successful
     * sign-in; reset to NONE after a password change succeeds.
     */
    private var requiredAction: RequiredAction = RequiredAction.NONE
    private var reasonOfRequiredAction: String = ""

    /**
     * Non-null while an update dialog is showing; the dismiss listener set in
     * showRequireToUpdateDialog clears it.
     */
    private var versionUpdateRequiredDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.signin_activity)

        // Applied only above UPSIDE_DOWN_CAKE, where the deprecated flag is used to request dark
        // status bar icons.
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        emailEditText = findViewById(R.id.emailEditText)
        passwordEditText = findViewById(R.id.passwordEditText)
        searchingView = findViewById(R.id.searchingView)
        signInButton = findViewById(R.id.signInButton)
        forgotPasswordButton = findViewById(R.id.forgotPasswordButton)
        loadingIndicator = findViewById(R.id.loadingIndicator)

        // Missing extras give null, which leaves the fields empty.
        val email = intent.getStringExtra("com.velritra.instadose.signin.email")
        val password = intent.getStringExtra("com.velritra.instadose.signin.password")
        emailEditText.setText(email)
        passwordEditText.setText(password)

        errorReportConfView = findViewById(R.id.signInSendErrorConfView)
        searchingImageView = findViewById(com.velritra.instadose.ui.R.id.badgeSearchingImageView)
        switchButton = findViewById(R.id.switchButton)
        switchButton.setOnCheckedChangeListener(this)
        searchLabelTextView = searchingView.findViewById(com.velritra.instadose.ui.R.id.labelTextView)
        extraInfoTextView = findViewById(R.id.signInExtraInfoTextView)
        appLogo = findViewById(R.id.appLogo)
        keepMeSignedInCheckBox = findViewById(R.id.savingSessionCheckBox)
        keepMeSignedInCheckBox.typeface = ResourcesCompat.getFont(this, com.velritra.instadose.ui.R.font.light)

        signInButton.setOnClickListener { signIn() }

        // hide forgot password button
        forgotPasswordButton.visibility = View.GONE

        forgotPasswordButton.setOnClickListener {
            showPasswordResetFrom(this)
        }

        appLogo.setOnLongClickListener {
            // Long-pressing the logo shows the app version; showDialogWith returns true once the
            // dialog is shown, which marks the long click as handled.
            val version = getString(com.velritra.instadose.appinfo.R.string.app_version, currentVersion)
            showDialogWith(version)
        }

        // Routes straight to the FINISHED_SIGNING_IN layout, so inputs start enabled and the
        // loading indicator hidden.
        changeStateWith(State.ON_CREATE)

        val signInBehavior = retrieveSignInBehavior(applicationContext)
        // Defaults to keeping the user signed in when no behavior has been stored yet; every later
        // tick is saved at once by the listener below.
        keepMeSignedInCheckBox.isChecked = signInBehavior?.keepMeSignedIn ?: true
        keepMeSignedInCheckBox.setOnCheckedChangeListener { _, isChecked ->
            updateSignInBehavior(SignInBehavior(keepMeSignedIn = isChecked), applicationContext)
        }
        registerHomeActiveBroadcastReceiver(applicationContext, homeActiveBr)

        emailEditText.setupClearButtonWithAction()
        passwordEditText.setupClearButtonWithAction()

        // The typed getSerializableExtra overload exists only from TIRAMISU; older releases use
        // the deprecated untyped call and a cast.
        requiredAction = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(
                "com.velritra.instadose.signin.REQUIRED_ACTION_BUNDLE_EXTRA", RequiredAction::class.java) as RequiredAction
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(
                "com.velritra.instadose.signin.REQUIRED_ACTION_BUNDLE_EXTRA") as RequiredAction
        }
        reasonOfRequiredAction = intent.getStringExtra("com.velritra.instadose.signin.REASON_OF_REQUIRED_ACTION_BUNDLE_EXTRA") ?: ""

        // The required-action dialog is shown 350 ms after creation instead of synchronously
        // inside onCreate.
        delayInMain(350L) { tryToShowDialogForRequiredAction() }

        // Both buttons are looked up inside the confirmation view; either one missing simply gets
        // no listener.
        errorReportConfView?.run {
            val sendErrorReportBtn = findViewById<Button>(com.velritra.instadose.ui.R.id.sendReadingErrorReportWestButton)
            val cancelErrorReportBtn = findViewById<Button>(com.velritra.instadose.ui.R.id.sendReadingErrorReportEastButton)
            sendErrorReportBtn?.setOnClickListener { approveSendingOfErrorReport() }
            cancelErrorReportBtn?.setOnClickListener { disapproveSendingOfErrorReport() }
        }
    }

    //region overriding ui activity lifecycle methods
    override fun onStart() {
        super.onStart()

        // Tints the spinner with the button text color; BlendModeColorFilter needs API Q, so older
        // releases use the deprecated PorterDuff overload with the same SRC_IN mode.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            loadingIndicator.indeterminateDrawable.colorFilter = BlendModeColorFilter(ContextCompat.getColor(this, com.velritra.instadose.ui.R.color.button_text_color), BlendMode.SRC_IN)
        } else {
            @Suppress("DEPRECATION")
            loadingIndicator.indeterminateDrawable.setColorFilter(ContextCompat.getColor(this, com.velritra.instadose.ui.R.color.button_text_color),
                PorterDuff.Mode.SRC_IN)
        }

        // Removing the state list animator drops the default press elevation animation of the
        // button.
        signInButton.stateListAnimator = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume so returning from the store or settings re-checks whether an update
        // is required.
        checkIfRequiredToUpdate()
        if (!didResume) {
            didResume = true
            updateControlsAppearance()
        }

        // Pulls the service's current phase so the searching view is correct even if phase
        // broadcasts were missed while paused.
        processPhaseUpdate(ForegroundService.currentProcessPhaseData)

        // The same password-reset steps as in registerObservers and the LiveData observer: clear
        // the required action, pop any overlay fragments, empty the password field and drop its
        // icons. The receiver is stored so onPause can unregister it, pairing each resume with one
        // registration.
        didUpdatePasswordObserver = { _: String ->
            requiredAction = RequiredAction.NONE
            reasonOfRequiredAction = ""
            val backstackEntryCount = supportFragmentManager.backStackEntryCount
            if (backstackEntryCount > 0) supportFragmentManager.clearBackStack()
            passwordEditText.setText("")
            removeDrawableEndIconFor(passwordEditText)
        }.registerBroadcastOf(this, "com.velritra.instadose.broadcast.BROADCAST_DID_UPDATE_PASSWORD")

        showViewForSendingErrorReport()
    }

    override fun onPause() {
        super.onPause()
        unregisterBroadcastReceiver(this, didUpdatePasswordObserver)
    }
    //endregion

    //region contract methods
    override fun showMessageForGrantingNotificationPermission() {
        // The snackbar is attached to the root view of the content so it shows over the whole
        // window.
        val contentView: View = findViewById(android.R.id.content)
        val mainView = contentView.rootView
        Snackbar.make(
            mainView,
            getString(R.string.please_grant_notification_permission),
            Snackbar.LENGTH_LONG
        ).show()
    }

    override fun showLocationProminentDisclosurePrompt(permissions: Array<String>, requestCode: Int) {
        if (isFinishing) return
        val message = getString(com.velritra.instadose.ui.R.string.location_prominent_disclosure_message)
        // Permissions are requested only after the user confirms the disclosure dialog; a
        // dismissed dialog requests nothing.
        CustomDialogBuilder(this)
            .onOkay { requestPermissions(permissions, requestCode) }
            .withMessageText { message }
            .build()
            .show()
    }

    override fun showLocationPermissionsNotGrantedPrompt() {
        if (isFinishing) return
        if (locationBluetoothDialog != null) return
        // Refreshes the controls before prompting so the status text already lists the missing
        // permission behind the dialog.
        updateControlsAppearance()
        val message = getString(com.velritra.instadose.ui.R.string.location_prominent_disclosure_message)
        locationBluetoothDialog = CustomDialogBuilder(this)
            .onOkay {
                // The slot is cleared before leaving for settings so a later check can prompt
                // again.
                locationBluetoothDialog = null
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // A package URI opens this app's own details page, where permissions can be
                // changed.
                val uri = Uri.fromParts("package", packageName, null)
                // NEW_TASK, NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings screen out of
                // this app's back stack and the recents list.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                intent.data = uri
                startActivity(intent)
            }
            .withMessageText { message }
            .build()
        locationBluetoothDialog?.show()
    }

    override fun showLocationDisabledPrompt() {
        if (isFinishing) return
        if (locationBluetoothDialog != null) return
        updateControlsAppearance()
        val message = getString(com.velritra.instadose.ui.R.string.location_services_must_be_enabled_message)
        locationBluetoothDialog = CustomDialogBuilder(this)
            .onOkay {
                locationBluetoothDialog = null
                // The location source settings page takes no URI, unlike the app details page used
                // by the other prompts.
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                startActivity(intent)
            }
            .withMessageText { message }
            .build()
        locationBluetoothDialog?.show()
    }

    override fun showBluetoothPermissionsNotGrantedPrompt() {
        if (isFinishing) return
        if (locationBluetoothDialog != null) return
        updateControlsAppearance()
        val message = getString(com.velritra.instadose.ui.R.string.and12_bluetooth_permission_message)
        locationBluetoothDialog = CustomDialogBuilder(this)
            .onOkay {
                locationBluetoothDialog = null
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", packageName, null)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                intent.data = uri
                startActivity(intent)
            }
            .withMessageText { message }
            .build()
        locationBluetoothDialog?.show()
    }

    override fun handleLocationAndBluetoothAreOkay() {
        if (isFinishing) return
        // Does nothing unless one of the three prompts is currently held; otherwise it hides it,
        // frees the slot and refreshes the controls.
        locationBluetoothDialog?.let {
            it.hide()
            locationBluetoothDialog = null
            updateControlsAppearance()
        }
    }

    override fun bluetoothUsabilityUpdate(isEnabled: Boolean) {
        updateControlsAppearance()
    }

    override fun locationUsabilityUpdate(isEnabled: Boolean) {
        updateControlsAppearance()
    }

    override fun networkAvailabilityUpdate(isAvailable: Boolean) {
        // Regaining the network is the point where a version check can succeed, so it is retried
        // before the controls refresh.
        if (isAvailable) checkIfRequiredToUpdate()
        updateControlsAppearance()
    }

    override fun processPhaseUpdate(data: ProcessPhaseData) {
        // INVISIBLE rather than GONE keeps the searching view's space in the layout while
        // searching is active.
        searchingView.visibility = when (data.processPhase) {
            ProcessPhase.SEARCH_FOR_BADGES -> View.INVISIBLE
            else -> View.VISIBLE
        }

        when (data.processPhase) {
            // The animation runs only while LOOKING_FOR_BADGES; other phases leave it in its
            // current state.
            ProcessPhase.SEARCH_FOR_BADGES -> (searchingImageView.background as? AnimationDrawable)?.stop()
            ProcessPhase.LOOKING_FOR_BADGES -> (searchingImageView.background as? AnimationDrawable)?.start()
            else -> {

            }
        }

        val context: Context = this
        searchLabelTextView.text = processPhaseDataStatusText(data, context)
        val internetIsAvailable = NetworkAvailability.isAvailable()
        val bluetoothIsEnabled = BluetoothUsability.isEnabled()
        val locationIsEnabled = LocationUsability.isEnabled()

        // Location counts as granted only with both coarse and fine, plus background from API Q;
        // the same rule is repeated in the three update helpers below.
        var locationPermissionsAreGranted =
            accessCoarseLocationIsGranted(context) && accessFineLocationIsGranted(context)

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            locationPermissionsAreGranted = locationPermissionsAreGranted && accessBackgroundLocationIsGranted(context)
        }

        // Example: with network, Bluetooth, location and all permissions present, the switch is
        // enabled in SEARCH_FOR_BADGES or LOOKING_FOR_BADGES and disabled in FINISHED.
        val isBadgeBeingSearched =
            data.processPhase in listOf(ProcessPhase.SEARCH_FOR_BADGES, ProcessPhase.LOOKING_FOR_BADGES)

        val shouldEnableReadingsButton = internetIsAvailable
                && bluetoothIsEnabled
                && locationIsEnabled
                && locationPermissionsAreGranted
                && isBadgeBeingSearched

        switchButton.isEnabled = shouldEnableReadingsButton

        when (data.processPhase) {
            // Terminal phases may have recorded reading errors, so the send-report prompt is
            // re-evaluated.
            ProcessPhase.FINISHED, ProcessPhase.ERROR, ProcessPhase.TIMED_OUT -> showViewForSendingErrorReport()
            else -> {}
        }
    }
    //endregion

    override fun finish() {
        // Releases every receiver and observer before the activity finishes, including when
        // homeActiveBr or showHomeActivity triggers the finish.
        unregisterObservers()
        unregisterHomeActiveBroadcastReceiver(applicationContext, homeActiveBr)
        // filterNotNull skips receivers that were never set.
        listOf(keepMeSignedInOnSaveReceiver, keepMeSignedInOnRetrieveReceiver).filterNotNull().forEach {
            LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(it)
        }
        super.finish()
    }

    override fun registerObservers() {
        super.registerObservers()
        // Any invalid badge re-evaluates whether the send-report prompt should appear.
        BroadcastCenter.registerOnInvalidBadgeDetected(invalidBadgeDetectedObserverName) {
            showViewForSendingErrorReport()
        }

        PasswordEditorBroadcaster.registerOnChanged (passwordChangedObserverName) {
            // Only a true change value resets the password state; false is ignored.
            if (it) {
                requiredAction = RequiredAction.NONE
                reasonOfRequiredAction = ""
                val backstackEntryCount = supportFragmentManager.backStackEntryCount
                if (backstackEntryCount > 0) supportFragmentManager.clearBackStack()
                passwordEditText.setText("")
                removeDrawableEndIconFor(passwordEditText)
            }
        }

        CarsonCommonBroadcastCenter.registerOnReadPackageComputationUpdate(readPackageComputationStatusObserverName) {
            try {
                // The toast is shown only while this screen is resumed, and any exception from
                // building it is swallowed so the broadcast callback cannot crash the app.
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    val message = getString(R.string.read_package_computation_update_message)
                    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
                }
            } catch (_: Throwable) {}
        }
    }

    override fun unregisterObservers() {
        super.unregisterObservers()
        BroadcastCenter.unregister(invalidBadgeDetectedObserverName)
        PasswordEditorBroadcaster.unregister(passwordChangedObserverName)
        CarsonCommonBroadcastCenter.unregister(readPackageComputationStatusObserverName)
    }

    /**
     * Returns false without calling the service when offline or when either field is empty (the
     * empty case also shows a dialog); true means a sign-in request has started and its result is
     * handled asynchronously.
     */
    override fun signIn(): Boolean {
        if (NetworkAvailability.isNotAvailable()) return false

        val username = emailEditText.text.toString()
        val password = passwordEditText.text.toString()

        if (username.isEmpty() || password.isEmpty()) {
            val blankMessage = getString(R.string.blank_username_or_password_text)
            showDialogWith(blankMessage)
            return false
        }
        // Locks the inputs and shows the spinner until one of the result branches moves to another
        // state.
        changeStateWith(State.SIGNING_IN)
        backgroundThenMain({ signInWithCredentials(username, password) }) {
            when (it) {
                is Okay -> {
                    // The required action is stored before branching so
                    // tryToShowDialogForRequiredAction below sees the value from this sign-in.
                    requiredAction = it.data.requiredAction
                    reasonOfRequiredAction = it.data.reasonOfRequiredAction

                    when (it.data.requiredAction) {
                        RequiredAction.MUST_CHANGE_PASSWORD, RequiredAction.LOCKED_OUT -> {
                            // Password change and lockout only unlock the controls; the matching
                            // dialog follows at tryToShowDialogForRequiredAction.
                            changeStateWith(State.FINISHED_SIGNING_IN)
                        }
                        RequiredAction.NONE -> {
                            // With keep-me-signed-in ticked, the email, password and current
                            // session token and expiry are saved; unticked, any stored credential
                            // and user are removed.
                            if (keepMeSignedInCheckBox.isChecked) {
                                updateCredential(
                                    credential = Credential(
                                        email = username,
                                        password = password,
                                        encryptedToken = currentSession.encryptedToken,
                                        expiresAt = currentSession.expirationDate?.toInstant()
                                    ),
                                    context = applicationContext
                                )
                            } else {
                                removeCredential(applicationContext)
                                removeSignedInUser(applicationContext)
                            }

                            // Leads into GETTING_USER_DATA, which fetches the user in the
                            // background before opening home.
                            changeStateWith(State.SIGN_IN_SUCCEEDED)
                        }
                        else -> {}
                    }

                    // For NONE this only makes the sign-in button clickable and returns false.
                    tryToShowDialogForRequiredAction()
                }
                is Err -> {
                    // The error text is stored first because SIGN_IN_FAILED reads it from the
                    // field.
                    errorMessage = it.error.message
                    changeStateWith(State.SIGN_IN_FAILED)
                }
            }
        }
        return true
    }

    /**
     * Builds one status line per problem, in a fixed order: Bluetooth, internet, location
     * permission, location services, notifications.
     */
    private fun updateExtraStatusInfo() {
        val internetIsAvailable = NetworkAvailability.isAvailable()
        val bluetoothIsEnabled = BluetoothUsability.isEnabled()
        val locationIsEnabled = LocationUsability.isEnabled()
        val context = this
        var locationPermissionsAreGranted =
            accessCoarseLocationIsGranted(context) && accessFineLocationIsGranted(context)
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            locationPermissionsAreGranted = locationPermissionsAreGranted && accessBackgroundLocationIsGranted(context)
        }

        // POST_NOTIFICATIONS is a runtime permission only from TIRAMISU; older releases treat it
        // as granted.
        val notificationPermissionsAreGranted = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) checkCallingOrSelfPermission(android.Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED else true

        val flags = listOf(
            if (!bluetoothIsEnabled) com.velritra.instadose.ui.R.string.make_sure_bluetooth_is_on_text else null,
            if (!internetIsAvailable) com.velritra.instadose.ui.R.string.no_internet_connection else null,
            if (!locationPermissionsAreGranted) com.velritra.instadose.ui.R.string.location_prominent_disclosure_message else null,
            if (locationPermissionsAreGranted && !locationIsEnabled) com.velritra.instadose.ui.R.string.location_services_must_be_enabled_message else null,
            if (!notificationPermissionsAreGranted) com.velritra.instadose.ui.R.string.foreground_service_not_available else null
        ).filterNotNull()

        // Example: Bluetooth off and no internet gives two lines joined by a newline; with no
        // problems the text is empty and the view becomes GONE.
        val text = flags.map { getString(it) }.joinToString("\n")
        extraInfoTextView.text = text
        extraInfoTextView.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Forces the read switch to match the readiness conditions without notifying
     * ReadSwitchUsability.
     */
    private fun updateSwitchButton() {
        val internetIsAvailable = NetworkAvailability.isAvailable()
        val bluetoothIsEnabled = BluetoothUsability.isEnabled()
        val locationIsEnabled = LocationUsability.isEnabled()
        val context = this
        var locationPermissionsAreGranted =
            accessCoarseLocationIsGranted(context) && accessFineLocationIsGranted(context)

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            locationPermissionsAreGranted = locationPermissionsAreGranted && accessBackgroundLocationIsGranted(context)
        }

        val shouldEnableSwitchButton = internetIsAvailable && bluetoothIsEnabled && locationIsEnabled && locationPermissionsAreGranted
        // The listener is removed so the programmatic toggles below do not post enable or disable
        // events; it is reattached at the end.
        switchButton.setOnCheckedChangeListener(null)
        if (shouldEnableSwitchButton) switchButton.isEnabled = true //Enable to toggle
        if (switchButton.isChecked != shouldEnableSwitchButton) switchButton.toggle(false)
        switchButton.isEnabled = shouldEnableSwitchButton // update the enable setting
        val isCheckedBeforUpdate = switchButton.isChecked
        // Repeats the switch-off with the switch enabled, so a checked switch ends unchecked and
        // disabled whenever the conditions fail.
        if (!shouldEnableSwitchButton && isCheckedBeforUpdate) {
            switchButton.isEnabled = true //Enable to toggle
            switchButton.toggle(false)
            switchButton.isEnabled = false // update the enable setting
        }
        switchButton.setOnCheckedChangeListener(this)
    }

    private fun updateSearchingView() {
        val internetIsAvailable = NetworkAvailability.isAvailable()
        val bluetoothIsEnabled = BluetoothUsability.isEnabled()
        val locationIsEnabled = LocationUsability.isEnabled()
        val context = this
        var locationPermissionsAreGranted =
            accessCoarseLocationIsGranted(context) && accessFineLocationIsGranted(context)

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            locationPermissionsAreGranted = locationPermissionsAreGranted && accessBackgroundLocationIsGranted(context)
        }

        val shouldEnableSearchingView = internetIsAvailable && bluetoothIsEnabled && locationIsEnabled && locationPermissionsAreGranted
        // Unlike processPhaseUpdate, this ignores the phase and shows the view whenever all four
        // conditions hold.
        searchingView.visibility = if (shouldEnableSearchingView) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Order matters only in that updateSwitchButton runs after updateSearchingView; each helper
     * reads the device state again on its own.
     */
    private fun updateControlsAppearance() {
        updateSearchingView()
        updateSwitchButton()
        updateExtraStatusInfo()
    }

    /**
     * Returns false without showing anything once the activity is finishing, since a dialog cannot
     * be attached then.
     */
    private fun showDialogWith(message: String): Boolean {
        if (isFinishing) return false
        val dialog = CustomDialogBuilder(this)
            .withMessageText { message }
            .build()
        dialog.show()

        return true
    }

    /**
     * Turning off focus as well as the cursor stops the field from taking input while a sign-in is
     * in flight.
     */
    private fun disableEditing(editText: EditText) {
        editText.isCursorVisible = false
        editText.isFocusable = false
        editText.isFocusableInTouchMode = false
    }

    private fun enableEditing(editText: EditText) {
        editText.isCursorVisible = true
        editText.isFocusable = true
        editText.isFocusableInTouchMode = true
    }

    /**
     * Only changeStateWith reads these values; several of them immediately chain into another
     * state.
     */
    private enum class State {
        NONE,
        ON_CREATE,
        SIGNING_IN,
        FINISHED_SIGNING_IN,
        SIGN_IN_SUCCEEDED,
        SIGN_IN_FAILED,
        GETTING_USER_DATA,
        GETTING_USER_DATA_SUCCEEDED,
        GETTING_USER_DATA_FAILED
    }
    private var currentState = State.NONE

    /**
     * currentState is assigned after the branch, so for chained states the nested call's value is
     * overwritten: ON_CREATE runs FINISHED_SIGNING_IN and then stores ON_CREATE.
     */
    private fun changeStateWith(newState: State) {
        when (newState) {
            State.ON_CREATE -> {
                changeStateWith(State.FINISHED_SIGNING_IN)
            }
            State.SIGNING_IN -> {
                hideKeyboardFrom(this)
                disableEditing(emailEditText)
                disableEditing(passwordEditText)
                signInButton.isClickable = false
                forgotPasswordButton.isClickable = false
                keepMeSignedInCheckBox.isClickable = false
                // The switch is disabled here and re-enabled in FINISHED_SIGNING_IN regardless of
                // the readiness checks in updateSwitchButton.
                switchButton.isEnabled = false
                loadingIndicator.visibility = View.VISIBLE
            }
            State.FINISHED_SIGNING_IN -> {
                enableEditing(emailEditText)
                enableEditing(passwordEditText)
                signInButton.isClickable = true
                forgotPasswordButton.isClickable = true
                keepMeSignedInCheckBox.isClickable = true
                switchButton.isEnabled = true
                loadingIndicator.visibility = View.INVISIBLE
            }
            State.SIGN_IN_FAILED -> {
                // Shows the stored error and then returns the controls to the editable state.
                showDialogWith(errorMessage)
                changeStateWith(State.FINISHED_SIGNING_IN)
            }
            State.SIGN_IN_SUCCEEDED -> {
                changeStateWith(State.GETTING_USER_DATA)
            }
            State.GETTING_USER_DATA -> {
                // changeStateWithData runs off the main thread; on failure the stored credential
                // and user are removed so a failed fetch does not leave a saved sign-in.
                backgroundThenMain({ changeStateWithData() }) {
                    when (it) {
                        is Okay -> {
                            changeStateWith(State.GETTING_USER_DATA_SUCCEEDED)
                        }
                        is Err -> {
                            errorMessage = it.error.message
                            removeCredential(applicationContext)
                            removeSignedInUser(applicationContext)
                            changeStateWith(State.GETTING_USER_DATA_FAILED)
                        }
                    }
                }
            }
            State.GETTING_USER_DATA_SUCCEEDED -> {
                isUserDataQuerySucceeded = true
                // The fetched user is persisted before home is opened.
                updateSignedInUser(getSignedInUserData(), applicationContext)
                // isNotReading is true only in SEARCH_FOR_BADGES or LOOKING_FOR_BADGES.
                if (isNotReading() || isForcedToProceedToNextScreen) showHomeActivity()
            }
            State.GETTING_USER_DATA_FAILED -> {
                showDialogWith(errorMessage)
                changeStateWith(State.FINISHED_SIGNING_IN)
            }
            else -> {
            }
        }
        currentState = newState
    }

    override fun onCheckedChanged(view: SwitchButton, isChecked: Boolean) {
        // Fires only for user toggles, since updateSwitchButton detaches this listener while it
        // changes the switch.
        if (isChecked) ReadSwitchUsability.postOnEnabled() else ReadSwitchUsability.postOnDisabled()
    }

    private fun showHomeActivity(): Boolean {
        val didShowHome = showHomeWith(this)
        // Finishes even if home could not be shown; the return value reports whether it was.
        finish()
        return didShowHome
    }

    private fun checkIfRequiredToUpdate(): Boolean {
        // A cached required flag shows the dialog at once; otherwise a check runs asynchronously
        // and this returns true before its result, with errors ignored.
        return if (currentIsVersionUpdateRequired) showRequireToUpdateDialog() else {
            checkVersionUpdate { result ->
                when (result) {
                    is Err -> {}
                    is Okay -> {
                        if (result.data) { // need to update
                            if (versionUpdateRequiredDialog == null) { // show update dialog only if it's not shown
                                showRequireToUpdateDialog()
                            }
                        } else {} // no need to update
                    }
                }
            }
            return true
        }
    }

    @Suppress("SameReturnValue")
    private fun showRequireToUpdateDialog(): Boolean {
        // Guards against stacking dialogs; the dismiss listener clears the field so a later check
        // can show it again.
        if (versionUpdateRequiredDialog != null) return false
        versionUpdateRequiredDialog = showVersionUpdateRequiredDialog()
        versionUpdateRequiredDialog?.setOnDismissListener { versionUpdateRequiredDialog = null }
        return versionUpdateRequiredDialog != null
    }

    private fun removeDrawableEndIconFor(editText: EditText? = null): Boolean {
        if (editText == null) return false
        // Passing 0 for all four positions removes every compound drawable on the field, not only
        // the end icon.
        editText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        return true
    }

    /**
     * Returns false only for NONE; both other actions return true, even when a dialog is already
     * showing.
     */
    internal fun tryToShowDialogForRequiredAction(): Boolean {
        when (requiredAction) {
            RequiredAction.NONE -> {
                signInButton.isClickable = true
                return false
            }
            RequiredAction.MUST_CHANGE_PASSWORD -> {
                // Sign-in stays blocked until the password is changed; the dialog cannot be
                // cancelled, so its confirm action is the only way forward.
                signInButton.isClickable = false
                if (requiredActionDialog != null) return true
                requiredActionDialog = showCustomDialog(
                    message = reasonOfRequiredAction,
                    isCancelable = false
                ) {
                    requiredActionDialog = null
                    // Opens the password editor in the overlay container and watches its result
                    // LiveData, which is tied to this activity's lifecycle.
                    val passwordEditorContainerFragment = showPasswordEditorContainerFragment(
                        supportFragmentManager,
                        R.id.signInOverlayContent
                    )
                    PasswordEditorFragment.passwordUpdateResult
                        .observe(this, object: Observer<Pair<Boolean, String>> {
                            override fun onChanged(value: Pair<Boolean, String>) {
                                if (value.first) {
                                    requiredAction = RequiredAction.NONE
                                    reasonOfRequiredAction = ""
                                    val backstackEntryCount = supportFragmentManager.backStackEntryCount
                                    if (backstackEntryCount > 0) supportFragmentManager.clearBackStack()
                                    passwordEditText.setText("")
                                    removeDrawableEndIconFor(passwordEditText)
                                    // After the first successful result the observers are removed,
                                    // so later values from the shared LiveData do not repeat the
                                    // reset.
                                    PasswordEditorFragment.passwordUpdateResult.removeObservers(this@SignInActivity)
                                }
                            }
                        })
                    passwordEditorContainerFragment?.onDetaching = {
                        this.javaClass
                    }
                }
            }
            RequiredAction.LOCKED_OUT -> {
                // Lockout shows an informational dialog once per showing and leaves sign-in
                // available.
                if (requiredActionDialog == null) {
                    requiredActionDialog = showCustomDialog(
                        message = reasonOfRequiredAction
                    ) {
                        requiredActionDialog = null
                    }
                }
                signInButton.isClickable = true
            }
        }
        return true
    }

    private fun isNotReading(): Boolean {
        val processPhase = ForegroundService.currentProcessPhaseData.processPhase

        // SEARCH_FOR_BADGES and LOOKING_FOR_BADGES give true; every other phase gives false.
        return when (processPhase) {
            ProcessPhase.SEARCH_FOR_BADGES, ProcessPhase.LOOKING_FOR_BADGES -> true
            else -> false
        }
    }

    private fun showViewForSendingErrorReport() {
        // The prompt is visible exactly while recorded badge-reading errors exist.
        if (hasBadgeReadingErrors.not()) {
            errorReportConfView?.visibility = View.GONE
            return
        }
        errorReportConfView?.visibility = View.VISIBLE
    }

    private fun approveSendingOfErrorReport() {
        // Files from previous sends are deleted here, once the mail app has had time to read them.
        if (errorReportFilesToRemove.isNotEmpty()) {
            errorReportFilesToRemove.forEach { removeBadgeReadingReportFile(it) }
        }

        errorReportConfView?.visibility = View.GONE
        // The view is hidden while a report is prepared and shown again on every failure path so
        // the user can retry.
        val report = generateBadgeReadingErrorReport(SignInModuleGlobalParams.errorReportingBuildInfo) ?: let {
            errorReportConfView?.visibility = View.VISIBLE
            showDialogWhereErrorReportCanNotBeGenerated()
            return
        }

        val reportFileResult = generateFileForBadgeReadingReport(report, applicationContext)

        reportFileResult.onSuccess { file ->
            try {
                // Used as the selector so the chooser offers only apps that handle mailto, while
                // the ACTION_SEND intent carries the recipients, subject, text and attachment.
                val emailAppIntent = Intent(Intent.ACTION_SENDTO)
                emailAppIntent.data = Uri.parse("mailto:")

                val intent = Intent(Intent.ACTION_SEND)
                val recipients = SignInModuleGlobalParams.errorReportingRecipients
                val subject = SignInModuleGlobalParams.errorReportingSubject
                val message = SignInModuleGlobalParams.errorReportingMessage
                // The authority is the package name plus ".fileprovider" and must match a
                // FileProvider declared with that authority.
                val fp = FileProvider.getUriForFile(this, applicationInfo.packageName + ".fileprovider", file)

                intent.putExtra(Intent.EXTRA_EMAIL, recipients)
                intent.putExtra(Intent.EXTRA_SUBJECT, subject)
                intent.putExtra(Intent.EXTRA_TEXT, message)
                intent.putExtra(Intent.EXTRA_STREAM, fp)
                intent.selector = emailAppIntent

                startActivity(Intent.createChooser(intent, null))

                // Errors are cleared and the file queued for later deletion only after the chooser
                // starts without throwing.
                removeBadgeReadingErrors()
                errorReportFilesToRemove.add(file)
            } catch (e: Throwable) {
                errorReportConfView?.visibility = View.VISIBLE
                removeBadgeReadingReportFile(file)
                showDialogWhereDefaultMailAppNotConfigured()
            }
        }

        // The report could be built but not written to a file; the prompt is restored so the user
        // can try again.
        reportFileResult.onFailure {
            errorReportConfView?.visibility = View.VISIBLE
            showDialogWhereErrorReportCanNotBeSaved()
        }
    }

    /**
     * Declining drops the recorded errors without sending, so the prompt stays hidden until new
     * errors are recorded.
     */
    private fun disapproveSendingOfErrorReport() {
        errorReportConfView?.visibility = View.GONE
        removeBadgeReadingErrors()
    }

    /**
     * The three dialog helpers below differ only in their message and, like showDialogWith, show
     * nothing once the activity is finishing.
     */
    private fun showDialogWhereErrorReportCanNotBeGenerated() {
        if (isFinishing) return
        val message = getString(R.string.unable_to_generate_reading_error_report)
        val dialog = CustomDialogBuilder(this)
            .withMessageText { message }
            .build()
        dialog.show()
    }

    private fun showDialogWhereErrorReportCanNotBeSaved() {
        if (isFinishing) return
        val message = getString(R.string.unable_to_save_reading_error_report)
        val dialog = CustomDialogBuilder(this)
            .withMessageText { message }
            .build()
        dialog.show()
    }

    private fun showDialogWhereDefaultMailAppNotConfigured() {
        if (isFinishing) return
        val message = getString(R.string.default_mail_app_not_configured)
        val dialog = CustomDialogBuilder(this)
            .withMessageText { message }
            .build()
        dialog.show()
    }
}
