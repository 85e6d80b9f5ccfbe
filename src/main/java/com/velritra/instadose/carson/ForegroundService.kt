/*
 * Runs badge scanning as a foreground service and keeps it in step with broadcast updates.
 * onCreate sets the shared isRunning flag, and onStartCommand then registers observers, posts the
 * foreground notification, starts scanning and initializes the bluetooth, location and network
 * monitors. Observers for process phase, network, bluetooth, location, read switch and read
 * package computation updates may schedule local notifications or prune badges, and most of them
 * then call configureScanningOfBadges again. Collaborators are injected through the companion
 * setters before the service starts, and the companion also holds currentProcessPhaseData.
 * onDestroy unregisters the observers, stops scanning and cleans up the monitors.
 */
package com.velritra.instadose.carson

import android.app.Notification
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.net.ConnectivityManager
import android.os.Build
import android.os.IBinder
import com.brinovan.cyrax.common.BroadcastCenter
import com.brinovan.cyrax.common.CommunicationCompat
import com.brinovan.cyrax.common.InitialProcessPhaseData
import com.brinovan.cyrax.common.ProcessPhase
import com.brinovan.cyrax.common.ProcessPhaseData
import com.brinovan.cyrax.common.ScanningStatus
import com.brinovan.cyrax.common.removeAllInvalidBadges
import com.brinovan.cyrax.common.removeAllTimedOutBadges
import com.brinovan.cyrax.common.stopScanningBadges

/*
    the foreground service 1) observes broadcast updates, 2) triggers some handlers if an update
    requires so, and 3) configures the scanning of badges again, for it to catch up with the updates
 */


class ForegroundService: Service() {


    // ----------------------------------------------------------------------- de/attach base context


    override fun attachBaseContext(newBase: Context?) {
        // If the interceptor returns null, or no interceptor is set, the Elvis fallback attaches
        // newBase unchanged.
        super.attachBaseContext(contextInterceptor.doIfHasElseDoNothing { it.intercept(newBase) } ?: newBase)
    }


    // ----------------------------------------------------------------------- regular methods

    // ----------------------------------------- observation

    private fun registerObservers() {
        // ------------------------------ 1
        BroadcastCenter.register(observerNameForProcessPhaseData) {
            // ------------------------------ 2
            currentProcessPhaseData = it
            // The data is stored before the phase is checked, so currentProcessPhaseData reflects
            // every broadcast phase, not only FINISHED and ERROR.
            when(it.processPhase) {
                ProcessPhase.FINISHED -> localNotificationScheduler.doIfHas {
                    scheduleForBadgeProcessingUpdate(it, this@ForegroundService)
                }
                ProcessPhase.ERROR ->
                    getSystemService(ConnectivityManager::class.java).let {
                        // check network availability with the active network of the connectivity service
                        if(it.activeNetwork.doIfHasElseDoNothing { NetworkAvailability.check(it);false } == null)
                            // The block returns false, not null, so a null result can only come
                            // from the call itself, and then unavailability is posted directly
                            // instead of being checked.
                            NetworkAvailability.postOnUnavailable()
                    }
                else -> {}
            }
        }

        // ------------------------------ 1
        NetworkAvailability.register(observerNameForNetworkAvailability) {
            // Scanning is reconfigured for both true and false, so a lost network is handled by
            // the failure branch of configureScanningOfBadges if the start call reports one.
            logger.doIfHas { writeConsole(LogLevel.INFO,
                "Foreground service detects network availability change, isAvailable = " + it) }
            logger.doIfHas { writeConsole(LogLevel.INFO,
                "Foreground service will try to configure scanning of badges") }

            // ------------------------------ 2
            if(! it)
                // A local notification is scheduled only when the network became unavailable (it
                // == false).
                localNotificationScheduler.doIfHas { scheduleForNetworkAvailability(this@ForegroundService) }

            // ------------------------------ 3
            configureScanningOfBadges()
        }


        // ------------------------------ 1
        BluetoothUsability.register(observerNameForBluetoothStateChange) {
            logger.doIfHas { writeConsole(LogLevel.INFO,
                "Foreground service detects bluetooth usability change, isEnabled = " + it) }
            logger.doIfHas { writeConsole(LogLevel.INFO,
                "Foreground service will try to configure scanning of badges") }

            // ------------------------------ 2
            removeAllTimedOutBadges()
            // Timed out and invalid badges are pruned before scanning is reconfigured.
            removeAllInvalidBadges()

            // ------------------------------ 3
            configureScanningOfBadges()
        }


        // ------------------------------ 1
        LocationUsability.register(observerNameForLocationUsability) {
            logger.doIfHas { writeConsole(LogLevel.INFO,
                "Foreground service detects location usability change, isEnabled = " + it) }

            // ------------------------------ 2
            logger.doIfHas { writeConsole(LogLevel.INFO,
                "Foreground service will try to configure scanning of badges") }

            // ------------------------------ 3
            configureScanningOfBadges()
        }


        // ------------------------------ 1
        ReadSwitchUsability.register(observerNameForReadSwitchUsability) {
            logger.doIfHas { writeConsole(LogLevel.INFO,
                "Foreground service detects read switch usability change, info = " + it) }

            // ------------------------------ 2
            removeAllTimedOutBadges()
            removeAllInvalidBadges()
            // When the read switch is disabled, scanning is stopped directly instead of being
            // restarted, and currentProcessPhaseData is left unchanged.
            if(it.enabled)
                // ------------------------------ 3
                configureScanningOfBadges()
            else {
                logger.doIfHas { writeConsole(LogLevel.INFO, "Will try to stop scanning badges") }
                val scanningStatusStopped = stopScanningBadges(this)
                logger.doIfHas { writeConsole(LogLevel.INFO, "Stop scanning okay ? " + scanningStatusStopped) }
            }

            // ------------------------------ 4 (ended)
        }


        // ------------------------------ 1
        CarsonCommonBroadcastCenter.registerOnReadPackageComputationUpdate(observerNameForReadPackageComputationUpdate) {
            // ------------------------------ 2
            localNotificationScheduler.doIfHas { scheduleForReadPackageComputationUpdate(this@ForegroundService) }
        }


        logger.doIfHas { writeConsole(LogLevel.INFO, "Foreground service observers are registered") }
    }

    /**
     * Each name must match the one used in registerObservers, or the matching observer stays
     * registered after the service is destroyed.
     */
    private fun unregisterObservers() {
        BroadcastCenter.unregister(observerNameForProcessPhaseData)
        NetworkAvailability.unregister(observerNameForNetworkAvailability)
        BluetoothUsability.unregister(observerNameForBluetoothStateChange)
        LocationUsability.unregister(observerNameForLocationUsability)
        ReadSwitchUsability.unregister(observerNameForReadSwitchUsability)
        CarsonCommonBroadcastCenter.unregister(observerNameForReadPackageComputationUpdate)
        logger.doIfHas { writeConsole(LogLevel.INFO, "Foreground service observers are unregistered") }
    }

    /**
     * Only the three monitors initialized in performStart are cleaned up here; ReadSwitchUsability
     * is only unregistered.
     */
    private fun cleanUp() {
        NetworkAvailability.cleanUp(this)
        LocationUsability.cleanUp(this)
        BluetoothUsability.cleanUp(this)
        logger.doIfHas { writeConsole(LogLevel.INFO, "Foreground service did clean up") }
    }


    // ----------------------------------------- configuring



    private fun configureChannel() {
        // If channelNotificationProcessor was not set through the companion setter, builder is
        // null, and startForeground is never called.
        val builder = channelNotificationProcessor?.createNotificationBuilder(null, this)

        // does not have
        if(builder == null) {
            logger.doIfHas {
                writeConsole(LogLevel.ERROR, "Foreground service channel is not configured, notification builder is null") }
            return
        }

        // has
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            // On Q and above, the connected device service type is passed; older versions use the
            // overload without a type.
            startForeground(identifier, builder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_CONNECTED_DEVICE)
        else startForeground(identifier, builder.build())
        logger.doIfHas {
            writeConsole(LogLevel.INFO, "Foreground service channel is configured") }
    }

    private fun configureScanningOfBadges() {
        logger.doIfHas { writeConsole(LogLevel.INFO, "Will try to start scanning badges") }
        val scanningStatus = CommunicationCompat.startScanningBadges(this)
        logger.doIfHas { writeConsole(LogLevel.INFO, "Start scanning status = " + scanningStatus) }

        // The four listed statuses count as failure; every other status counts as success.
        when(scanningStatus) {
            ScanningStatus.NOT_OKAY_TO_USE_BLUETOOTH, ScanningStatus.NETWORK_NOT_AVAILABLE,
            ScanningStatus.ALL_PERMISSIONS_ARE_NOT_GRANTED, ScanningStatus.NOT_OKAY_TO_USE_LOCATION -> {
                logger.doIfHas { writeConsole(LogLevel.INFO, "Will try to stop scanning badges") }
                val scanningStatusStopped = stopScanningBadges(this)
                logger.doIfHas { writeConsole(LogLevel.INFO, "Stop scanning okay ? " + scanningStatusStopped) }
                logger.doIfHas { writeConsole(LogLevel.INFO, "Start scanning unsuccessful") }

                // After a failed start, the phase is reset to its initial SEARCH_FOR_BADGES value,
                // so readers of currentProcessPhaseData do not see a stale phase.
                currentProcessPhaseData = InitialProcessPhaseData(ProcessPhase.SEARCH_FOR_BADGES)
            }
            else -> { logger.doIfHas { writeConsole(LogLevel.INFO, "Start scanning successful") } }
        }
        logger.doIfHas { writeConsole(LogLevel.INFO, "Foreground service scanning of badges is configured") }
    }

    private fun configureBluetoothUsability() {
        BluetoothUsability.initialize(this)
        logger.doIfHas { writeConsole(LogLevel.INFO, "Foreground service bluetooth usability is configured") }
    }

    private fun configureLocationUsability() {
        LocationUsability.initialize(this)
        logger.doIfHas { writeConsole(LogLevel.INFO, "Foreground service location usability is configured") }
    }

    private fun configureNetworkAvailability() {
        NetworkAvailability.initialize(this)
        logger.doIfHas { writeConsole(LogLevel.INFO, "Foreground service network availability is configured") }
    }


    // ----------------------------------------------------------------------- android life cycle methods


    override fun onBind(p0: Intent?): IBinder? { return null }

    /**
     * isRunning is set here, before onStartCommand runs, so a start command reaching a created
     * instance takes the performStart branch.
     */
    override fun onCreate() {
        super.onCreate()

        val isRunning_old = isRunning
        isRunning = true
        logger.doIfHas {
            writeConsole(LogLevel.INFO, "Foreground service is created, isRunning_old = " +
                    isRunning_old + ", isRunning_new = " + isRunning) }
    }

    /**
     * Observers are unregistered first, so no update can call configureScanningOfBadges after
     * scanning is stopped; the monitors are cleaned up last.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterObservers()
        stopScanningBadges(this)
        cleanUp()

        val isRunning_old = isRunning
        isRunning = false
        logger.doIfHas {
            writeConsole(LogLevel.INFO, "Foreground service is destroyed, isRunning_old = " +
                    isRunning_old + ", isRunning_new = " + isRunning) }
    }

    override fun onStartCommand(i: Intent?, flags: Int, startId: Int): Int {

        // This branch is reached only if isRunning is false when a start command arrives, and then
        // the service stops itself.
        if(isNotRunning) {
            logger.doIfHas { writeConsole(LogLevel.INFO, "Foreground service is not running, will call stopSelf") }
            stopSelf()
        } else {
            logger.doIfHas { writeConsole(LogLevel.INFO, "Foreground service is running, will call performStart") }
            performStart()
        }

        // START_STICKY asks the system to recreate the service after it is killed, which runs
        // onCreate and performStart again.
        return START_STICKY
    }

    /**
     * Observers are registered in step 1, before the monitors are initialized in steps 4 to 6, so
     * updates those monitors post already have a listener.
     */
    private fun performStart() {
        // ------------------------------ 1
        registerObservers()

        // ------------------------------ 2
        configureChannel()

        // ------------------------------ 3
        configureScanningOfBadges()

        // ------------------------------ 4
        configureBluetoothUsability()

        // ------------------------------ 5
        configureLocationUsability()

        // ------------------------------ 6 (ended)
        configureNetworkAvailability()
    }


    // ----------------------------------------------------------------------- nested classes and interfaces


    interface LocalNotificationScheduler {
        /**
         * Each method is called from one observer: network unavailability, the FINISHED phase with
         * its data, and read package computation updates; the service passes itself as the
         * context.
         */
        fun scheduleForNetworkAvailability(context: Context?)
        fun scheduleForBadgeProcessingUpdate(data: ProcessPhaseData, context: Context?)
        fun scheduleForReadPackageComputationUpdate(context: Context?)
    }


    /**
     * Only createNotificationBuilder is used here, with a null message; a null builder means the
     * foreground notification is not posted.
     */
    interface ChannelNotificationProcessor {
        fun createNotificationBuilder(message: String? = null, context: Context?): Notification.Builder?
        fun updateNotificationMessage(message: String?, context: Context?): Boolean
    }


    /**
     * The state lives in the companion, so it is shared by every service instance and outlives
     * each one; setters return the companion so calls can be chained.
     */
    companion object {

        // ----------------------------------------------------------------------- regular variables


        var localNotificationScheduler: LocalNotificationScheduler? = null
            private set
        var channelNotificationProcessor: ChannelNotificationProcessor? = null
            private set
        /**
         * The field starts at SEARCH_FOR_BADGES, is overwritten by every process phase broadcast,
         * and returns to SEARCH_FOR_BADGES when a scanning start fails.
         */
        var currentProcessPhaseData: ProcessPhaseData = InitialProcessPhaseData(ProcessPhase.SEARCH_FOR_BADGES)
            private set
        /**
         * Only onCreate and onDestroy write this flag.
         */
        var isRunning: Boolean = false
            private set
        val isNotRunning: Boolean get() = ! isRunning
        /**
         * The notification id passed to startForeground; it can be replaced through identifier().
         */
        private var identifier: Int = 8002
        private var contextInterceptor: ContextInterceptor? = null


        // ----------------------------------------------------------------------- regular constants


        private val observerNameForProcessPhaseData = "AppForegroundService" + ".observerNameForProcessPhaseData"
        /**
         * These names are keys that pair each register call with its unregister call.
         */
        private val observerNameForNetworkAvailability = "AppForegroundService" + ".observerNameForNetworkAvailability"
        private val observerNameForBluetoothStateChange = "AppForegroundService" + ".observerNameForBluetoothStateChange"
        private val observerNameForLocationUsability = "AppForegroundService" + ".observerNameForLocationUsability"
        private val observerNameForReadSwitchUsability = "AppForegroundService" + ".observerNameForReadSwitchUsability"
        private val observerNameForReadPackageComputationUpdate =
            "AppForegroundService" + ".observerNameForReadPackageComputationUpdate"


        // ----------------------------------------------------------------------- setters


        fun identifier(value: Int) = apply { identifier = value }
        /**
         * contextInterceptor must be set before the service is created, because attachBaseContext
         * reads it only once.
         */
        fun contextInterceptor(value: ContextInterceptor?) = apply { contextInterceptor = value }
        fun localNotificationScheduler(value: LocalNotificationScheduler?) = apply { localNotificationScheduler = value }
        fun channelNotificationProcessor(value: ChannelNotificationProcessor?) = apply { channelNotificationProcessor = value }
    }
}
