/*
 * Starts the app process: it installs MultiDex, sets the shared version globals, and configures
 * the badge libraries (carson, cyrax, cameron, cleo) with the app's fetchers, senders, converters
 * and server settings. It also initializes the SOAP client, image loading and, in debug builds,
 * logging. It then registers three observers: session changes update the stored credential's
 * expiry, sign-out wipes local state, and a home-recreated broadcast clears in-memory data; the
 * last two restart MainActivity in a fresh task. Finally it restores any stored credential and
 * signed-in user. Most state is shared through top-level mutable globals such as currentVersion,
 * currentSession, isDebug and lifecycleListener.
 */
package com.velritra.instadose

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.facebook.drawee.backends.pipeline.Fresco
import com.brinovan.cameron.common.Configuration
import com.brinovan.cameron.common.updateDefaultConfiguration
import com.brinovan.cleo.common.DefaultBadgeProcessingChecker
import com.brinovan.cleo.common.InstadoseBadgeProcessesProvider
import com.brinovan.cleo.common.InstalinkBadgeProcessesProvider
import com.brinovan.cyrax.common.ProcessPhase
import com.brinovan.cyrax.common.ProcessPhase.*
import com.brinovan.cyrax.common.updateGateKeeper
import com.brinovan.cyrax.common.updateNetworkChecker
import com.brinovan.cyrax.id2plus.registerForProcessing as registerId2PlusForProcessing
import com.brinovan.cyrax.id2plus.updateConfigPackageFetcher as updateId2PlusConfigPackageFetcher
import com.brinovan.cyrax.id2plus.updateReadPackageSender as updateId2PlusReadPackageSender
import com.brinovan.cyrax.id2plus.models.updateConsumer as updateId2PlusConsumer
import com.brinovan.cyrax.id3.registerForProcessing as registerId3ForProcessing
import com.brinovan.cyrax.id3.updateConfigPackageFetcher as updateId3ConfigPackageFetcher
import com.brinovan.cyrax.id3.updateReadPackageSender as updateId3ReadPackageSender
import com.brinovan.cyrax.id3.models.updateConsumer as updateId3Consumer
import com.velritra.instadose.apiclient.ApiClientDebugging
import com.velritra.instadose.apiclient.SessionValidity
import com.velritra.instadose.apiclient.connectivityManagerOfApiClient
import com.velritra.instadose.apiclient.soap.resource.SoapApiClient
import com.velritra.instadose.apiclient.soap.session.AuthenticationInvalidator
import com.velritra.instadose.apiclient.soap.session.extractVersionFrom
import com.velritra.instadose.apiclient.soap.session.setCurrentSessionDecryptor
import com.velritra.instadose.apiclient.updateCredentialManager
import com.velritra.instadose.blesupport.BleSupportDebugging
import com.velritra.instadose.blesupport.bleSupportAppVersion
import com.velritra.instadose.carson.BuildInfo
import com.velritra.instadose.carson.ForegroundService
import com.velritra.instadose.carson.Id2PlusConfigPackageFetcher
import com.velritra.instadose.carson.Id2PlusReadPackageSender
import com.velritra.instadose.carson.Id3ConfigPackageFetcher
import com.velritra.instadose.carson.Id3ReadPackageSender
import com.velritra.instadose.carson.NetworkAvailability
import com.velritra.instadose.carson.ProcessPhaseDisplayTextConverter
import com.velritra.instadose.carson.id2PlusConsumer
import com.velritra.instadose.carson.id3PlusConsumer
import com.velritra.instadose.carson.updateProcessPhaseDisplayTextConverter
import com.velritra.instadose.cnf.setupLoggers
import com.velritra.instadose.concurrency.background
import com.velritra.instadose.core.models.currentSession
import com.velritra.instadose.core.models.currentVersion
import com.velritra.instadose.home.HomeModuleGlobalParams
import com.velritra.instadose.inmemory.clearAllInMemoryData
import com.velritra.instadose.keychain.removeCredential
import com.velritra.instadose.keychain.removeSignedInUser
import com.velritra.instadose.keychain.retrieveCredential
import com.velritra.instadose.keychain.retrieveSignedInUser
import com.velritra.instadose.keychain.setCurrentDataFromCredential
import com.velritra.instadose.keychain.setCurrentDataFromSignedInUser
import com.velritra.instadose.keychain.updateCredential
import com.velritra.instadose.signin.SignInModuleGlobalParams
import com.velritra.instadose.signout.SignOutBroadcaster
import com.velritra.logger.enableLoggingWith

class InstadoseApplication : MultiDexApplication() {
    /**
     * Observer key under which the sign-out callback is registered with SignOutBroadcaster; the
     * getter returns the same constant each time.
     */
    private val signOutBroadcasterObserverName: String
        get(){
            return "instadose.application.signOutBroadcasterObserverName"
        }

    /**
     * Observer key for the SessionValidity registration below.
     */
    private val sessionValidityObserverName: String
        get(){
            return "instadose.application.sessionValidityObserverName"
        }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex must be installed here, before any class from a secondary dex file is loaded.
        MultiDex.install(this)
    }

    override fun onCreate() {
        // currentVersion must be assigned before bleSupportAppVersion, because that value is
        // derived from it.
        currentVersion = "3.5.0.1"
        bleSupportAppVersion = extractVersionFrom(currentVersion)
        super.onCreate()
        // Configures loggers and the badge libraries before the rest of startup; the same routine
        // runs again near the end of onCreate.
        initializeEverything()

        val context = this
        SoapApiClient.initializeWith(context)
        setupLifecycleListener()
        clearAllInMemoryData()
        // isDebug is a top-level var that defaults to false, so this branch runs only if something
        // sets it before onCreate.
        if (isDebug) {
            enableLoggingWith(context, getLogFileSecretKeyFrom(context))
            BleSupportDebugging.enable()
            ApiClientDebugging.enable()
        }

        // Hands the system connectivity service to the API client through a shared top-level
        // property.
        connectivityManagerOfApiClient = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        updateCredentialManager(appCredentialManager(context))
        // On a null session, only the cached expiration date is cleared. Otherwise the stored
        // credential is rewritten with the new expiry, but only when one exists with a non-empty
        // email and password. For example, a session expiring at time T stores a copy whose
        // expiresAt is T as an Instant, with all other fields unchanged. A session with no
        // expirationDate stores null.
        SessionValidity.register(sessionValidityObserverName){session ->
            if(session == null){
                currentSession.expirationDate = null
            }
            else {
                val credential = retrieveCredential(this)
                if (credential != null && credential.email.isNotEmpty() && credential.password.isNotEmpty()) {
                    updateCredential(
                        credential.copy(
                            expiresAt = session.expirationDate?.toInstant()
                        ),
                        this
                    )
                }
            }
        }

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        Fresco.initialize(context)
        // Server-side invalidation is started on a background thread and not awaited. In-memory
        // data, the stored credential and the signed-in user are removed at once on the calling
        // thread. NEW_TASK is required to start an activity from the application context, and
        // CLEAR_TASK drops every screen of the signed-in session from the back stack.
        SignOutBroadcaster.register(signOutBroadcasterObserverName) {
            background {
                AuthenticationInvalidator().invalidateAuthentication()
            }
            clearAllInMemoryData()
            removeCredential(applicationContext)
            removeSignedInUser(applicationContext)
            val intent = Intent(applicationContext, MainActivity::class.java)
            intent.addFlags(FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        }

        // Unlike sign-out, this receiver only drops in-memory data before restarting MainActivity.
        // The stored credential and signed-in user are left in place.
        val homeActivityRecreated = object:BroadcastReceiver(){
            override fun onReceive(context: Context?, intent: Intent?) {
                clearAllInMemoryData()
                val intent = Intent(applicationContext, MainActivity::class.java)
                intent.flags = FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
            }
        }

        val filter = IntentFilter("com.velritra.instadose.home.HOME_ACTIVITY_RECREATED_BROADCAST")

        // LocalBroadcastManager delivers only broadcasts sent within this process, matched on the
        // action string above.
        LocalBroadcastManager.getInstance(applicationContext)
            .registerReceiver(homeActivityRecreated, filter);

        initializeEverything()
        // Credential and user are restored independently. If only one is stored, only that part of
        // the current data is set. The session decryptor is installed only when a credential
        // exists.
        val credential = retrieveCredential(applicationContext)
        val user = retrieveSignedInUser(applicationContext)
        if(credential != null){
            setCurrentDataFromCredential(credential)
            setCurrentSessionDecryptor()
        }
        if(user != null){
            setCurrentDataFromSignedInUser(user)
        }
    }

    /**
     * Runs in a fixed order: loggers first, then carson, cyrax, cameron and cleo.
     */
    private fun initializeEverything(){
        setupLoggers(this)
        configureCarson()
        configureCyrax()
        configureCameron()
        configureCleo()
    }

    private fun configureCarson() {
        // Returns an empty string when no context is given, otherwise the localized text for the
        // phase. The when has no else branch, so it compiles only while every ProcessPhase value
        // is covered here.
        updateProcessPhaseDisplayTextConverter(object: ProcessPhaseDisplayTextConverter{
            override fun displayText(phase: ProcessPhase, context: Context?): String {
                if(context == null)
                    return ""

                return when(phase) {
                    SEARCH_FOR_BADGES -> context.getString(com.velritra.instadose.ui.R.string.search_for_badges_text)
                    LOOKING_FOR_BADGES -> context.getString(com.velritra.instadose.ui.R.string.looking_for_badges)
                    CONNECTING_BADGE -> context.getString(com.velritra.instadose.ui.R.string.connecting_badge_text)
                    TIMED_OUT -> context.getString(com.velritra.instadose.ui.R.string.timed_out_connecting_text)
                    READING_BADGE -> context.getString(com.velritra.instadose.ui.R.string.reading_badge_text)
                    QUERYING -> context.getString(com.velritra.instadose.ui.R.string.querying_config_text)
                    READING_DOSES -> context.getString(com.velritra.instadose.ui.R.string.reading_doses_text)
                    SENDING -> context.getString(com.velritra.instadose.ui.R.string.sending_read_package_text)
                    FINISHED -> context.getString(com.velritra.instadose.ui.R.string.finished_reading_badge_text)
                    ERROR -> context.getString(com.velritra.instadose.ui.R.string.error_occurred)
                }
            }
        })

        // Configures ForegroundService through chained setters: a fixed identifier, the app's
        // local notification scheduler and channel notification processor, and an explicitly null
        // context interceptor.
        ForegroundService
            .identifier(8002)
            .localNotificationScheduler(AppLocalNotificationScheduler())
            .channelNotificationProcessor(AppChannelNotificationProcessor())
            .contextInterceptor(null)
    }

    /**
     * Address, port and TLS flag come from resources. The other Configuration arguments are fixed
     * literals.
     */
    private fun configureCameron(){
        val address = getString(R.string.cameron_address)
        val port = resources.getInteger(R.integer.cameron_port)
        val hasTls = resources.getBoolean(R.bool.cameron_has_tls)
        updateDefaultConfiguration(
            Configuration(
                address,
                port,
                true,
                1,
                30000,
                hasTls
            )
        )
    }

    private fun configureCyrax(){
        // One BuildInfo is shared by both consumers and the error-reporting params. Its version
        // literal repeats the value assigned to currentVersion in onCreate, so the two must be
        // changed together.
        val buildInfo = BuildInfo(
            "Android",
            "3.5.0.1",
            Build.MANUFACTURER,
            Build.MODEL,
            Build.BRAND,
            Build.VERSION.RELEASE,
            Build.VERSION.SDK_INT
        )

        // The checker is bound to this app's content resolver and to the processorId currently
        // held by InstadoseBadgeProcessesProvider.info.
        updateGateKeeper(
            AppCyraxGateKeeper(DefaultBadgeProcessingChecker(this.contentResolver, InstadoseBadgeProcessesProvider.info.processorId))
        )
        updateNetworkChecker(NetworkAvailability.networkChecker)
        // Each badge family, id2plus and then id3, is registered first and then given its config
        // fetcher, read-package sender and consumer.
        registerId2PlusForProcessing()
        updateId2PlusConfigPackageFetcher(Id2PlusConfigPackageFetcher())
        updateId2PlusReadPackageSender(Id2PlusReadPackageSender())
        updateId2PlusConsumer(id2PlusConsumer(buildInfo))
        registerId3ForProcessing()
        updateId3ConfigPackageFetcher(Id3ConfigPackageFetcher())
        updateId3ReadPackageSender(Id3ReadPackageSender())
        updateId3Consumer(id3PlusConsumer(buildInfo))
        // Sign-in and home receive identical error-reporting settings. Each copy of BuildInfo
        // keeps all fields except appId, which is replaced with the app name.
        SignInModuleGlobalParams.errorReportingBuildInfo = buildInfo.copy(appId = getString(R.string.app_name))
        SignInModuleGlobalParams.errorReportingMessage = getString(R.string.error_reporting_message)
        SignInModuleGlobalParams.errorReportingSubject = getString(R.string.error_reporting_subject)
        SignInModuleGlobalParams.errorReportingRecipients = resources.getStringArray(R.array.error_reporting_recipients)
        HomeModuleGlobalParams.errorReportingBuildInfo = buildInfo.copy(appId = getString(R.string.app_name))
        HomeModuleGlobalParams.errorReportingMessage = getString(R.string.error_reporting_message)
        HomeModuleGlobalParams.errorReportingSubject = getString(R.string.error_reporting_subject)
        HomeModuleGlobalParams.errorReportingRecipients = resources.getStringArray(R.array.error_reporting_recipients)
    }

    private fun configureCleo(){
        // Sets the provider authority strings held by the Instadose and Instalink badge-process
        // provider info objects.
        InstadoseBadgeProcessesProvider.info.updateAuthority("com.brinovan.android.instadose.BadgeProcessesProvider")
        InstalinkBadgeProcessesProvider.info.updateAuthority("com.brinovan.instalink.BadgeProcessesProvider")
    }

    /**
     * Observes the whole process lifecycle rather than a single activity. The observer is also
     * stored in the top-level lifecycleListener so other code can reach it.
     */
    private fun setupLifecycleListener(){
        val listener = AppLifecycleListener()
        ProcessLifecycleOwner.get().lifecycle.addObserver(listener)
        lifecycleListener = listener
    }
}
