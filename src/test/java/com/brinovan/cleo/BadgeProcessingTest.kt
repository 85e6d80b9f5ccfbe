/*
 * Checks the guard that decides whether a badge may be processed, given that the other app may be
 * processing the same serial. A fake content provider is registered under the other app's
 * authority. It answers queries by serial with the processing start time held in the shared map
 * starts, which each test fills. The checker under test reads that provider and records the
 * serials it accepts in the provider named by its own processor info. setUp must set both
 * authorities before the fake is registered, and the Room-backed checks run through offMain.
 */
package com.brinovan.cleo

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import com.brinovan.cleo.common.DefaultBadgeProcessingChecker
import com.brinovan.cleo.common.InstadoseBadgeProcessesProvider
import com.brinovan.cleo.common.InstalinkBadgeProcessesProvider
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BadgeProcessingTest {
    /** The other app's provider: a query by serial number answers the start it was given. */
    class OtherAppProvider : ContentProvider() {
        override fun onCreate() = true
        /**
         * Ignores projection, selection and sort order. It returns one row only when starts holds
         * the URI's last path segment, giving processStart as that millisecond value in text, and
         * otherwise returns an empty cursor, which the checker reads as no processing by the other
         * app.
         */
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor =
            MatrixCursor(arrayOf("id", "serialNumber", "processStart")).apply {
                starts[uri.lastPathSegment]?.let { addRow(arrayOf(1, uri.lastPathSegment, it.toString())) }
            }
        /**
         * Type and writes are no-ops because the checker only reads from the other app's provider.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    /**
     * The getters build a new resolver reference and a new checker on every access, so one call
     * never sees another call's in-memory state; the only thing carried between calls is what the
     * providers store.
     */
    private val resolver get() = RuntimeEnvironment.getApplication().contentResolver
    private val checker get() = DefaultBadgeProcessingChecker(resolver, InstadoseBadgeProcessesProvider.info.processorId)

    /** Room refuses the main thread; the app checks from cyrax's reading coroutine. */
    private fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    @Before
    fun setUp() {
        // Both authorities must be set before the next lines read auth to register the fake;
        // otherwise the fake would be registered under a different authority from the one the
        // checker queries.
        InstadoseBadgeProcessesProvider.info.updateAuthority("com.brinovan.android.instadose.BadgeProcessesProvider")
        InstalinkBadgeProcessesProvider.info.updateAuthority("com.brinovan.instalink.BadgeProcessesProvider")
        Robolectric.setupContentProvider(OtherAppProvider::class.java, InstalinkBadgeProcessesProvider.info.auth)
        // starts belongs to the companion and outlives each test instance, so it is emptied here
        // to keep one test's start times from leaking into the next.
        starts.clear()
    }

    @Test
    fun newNumericSerialProceedsAndIsRecordedThenRemoved() = offMain {
        // The surrounding spaces do not cause a refusal, and the record that follows is found
        // under the trimmed serial "12345".
        assertNull(checker.badgeIsCurrentlyProcessed(" 12345 "))
        val bySerial = Uri.withAppendedPath(InstadoseBadgeProcessesProvider.info.uri, "serialNumber/12345")
        resolver.query(bySerial, null, null, null, null)!!.use { assertEquals(1, it.count) }
        // removeAll reports how many records it deleted: one here. The same query then finds
        // nothing.
        assertEquals(1, checker.removeAll("12345"))
        resolver.query(bySerial, null, null, null, null)!!.use { assertEquals(0, it.count) }
    }

    @Test
    fun refusesWhileTheOtherAppStartedUnderTwoMinutesAgo() = offMain {
        val now = System.currentTimeMillis()
        // A start 60 000 ms ago is still recent, so a refusal is returned. At 130 000 ms ago it is
        // past two minutes, so the checker returns null and processing may proceed.
        starts["777"] = now - 60_000
        assertNotNull(checker.badgeIsCurrentlyProcessed("777"))
        starts["777"] = now - 130_000
        assertNull(checker.badgeIsCurrentlyProcessed("777"))
    }

    @Test
    fun refusesEmptyAndNonNumericSerials() {
        // Not wrapped in offMain, so a blank or non-numeric serial is expected to be refused
        // before any of the database work that needs a background thread.
        assertNotNull(checker.badgeIsCurrentlyProcessed("  "))
        assertNotNull(checker.badgeIsCurrentlyProcessed("ID3-ABC"))
    }

    private companion object {
        /**
         * Robolectric instantiates the provider itself, so the provider reaches test data only
         * through this static map. The key is nullable because lastPathSegment can be null.
         */
        val starts = mutableMapOf<String?, Long>()
    }
}
