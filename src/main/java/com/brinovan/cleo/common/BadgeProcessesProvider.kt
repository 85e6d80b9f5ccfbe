/*
 * Serves badge process records from a BadgeProcessDatabase through content URIs under the
 * authority a subclass returns: the list URI takes inserts, and the serial-number URI answers
 * queries and deletes. The UriMatcher is built on first use from authority(), so the subclass's
 * Info must get its authority before any call arrives. Inserts and deletes raise a flag while they
 * run, and query waits until both flags are clear. Each successful change notifies observers of
 * the URI.
 */
package com.brinovan.cleo.common

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.net.Uri

import com.brinovan.cleo.store.db.BadgeProcessDatabase
import com.brinovan.cleo.store.models.BadgeProcess

abstract class BadgeProcessesProvider: ContentProvider() {

    /**
     * Holds one processor's id and its provider address; the address is readable only after
     * updateAuthority has run, since both properties are lateinit.
     */
    class Info(val processorId: String) {
        lateinit var auth: String
            private set
        lateinit var uri: Uri
            private set

        fun updateAuthority(value: String) {
            if(::auth.isInitialized) {
                return
            }

            auth = value
            uri = Uri.parse("content://$auth/badgeProcesses")
        }
    }

    /**
     * Codes the matcher returns for each registered URI pattern.
     */
    private val listOfBadgeProcesses = 1
    private val singleBadgeProcessId = 2
    private val singleBadgeProcessSerialNumber = 3

    /**
     * Resolved once on first use; the value is null if no context was attached at that moment.
     */
    private val db by lazy {
        context?.let { BadgeProcessDatabase.getInstance(it) }
    }
    private val matcher by lazy {
        UriMatcher(UriMatcher.NO_MATCH).apply {
            addURI(authority(), "badgeProcesses", listOfBadgeProcesses)
            addURI(authority(), "badgeProcesses/id/*", singleBadgeProcessId)
            addURI(authority(), "badgeProcesses/serialNumber/*", singleBadgeProcessSerialNumber)
        }
    }

    /**
     * Each flag is true only while insert or delete runs, and query reads both.
     */
    private var isInserting = false
    private var isDeleting = false

    override fun onCreate(): Boolean {
        return true
    }

    //authority under which this provider's URIs are matched
    abstract fun authority(): String

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        getLogger()?.writeConsole(LogLevel.INFO, "${this::class.java} query >> isInserting = $isInserting, isDeleting = $isDeleting")
        // Spins until neither an insert nor a delete is in progress.
        while(isInserting || isDeleting) {}
        getLogger()?.writeConsole(LogLevel.INFO, "${this::class.java} query >> isInserting = $isInserting, isDeleting = $isDeleting")

        var result: Cursor? = null

        if(matcher.match(uri) == singleBadgeProcessSerialNumber) {
            val context = context ?: return null
            val serialNumber = uri.lastPathSegment ?: return null

            result = db?.badgeProcessDao()?.get(serialNumber)
            // Lets the returned cursor hear the notifyChange calls made by insert and delete on
            // this URI.
            result?.setNotificationUri(context.contentResolver, uri)
        }

        return result
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        isInserting = true

        var result: Uri? = null

        if(matcher.match(uri) == listOfBadgeProcesses) {
            context?.let { ctx ->
                values?.let { nonNullValues ->
                    val badgeProcess = toBadgeProcess(nonNullValues)
                    val newId = db?.badgeProcessDao()?.insert(badgeProcess)
                    if(newId != null) {
                        ctx.contentResolver.notifyChange(uri, null)
                        result = ContentUris.withAppendedId(uri, newId)
                    }
                }
            }
        }

        isInserting = false

        return result
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        return 0
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        isDeleting = true

        var result: Int = 0

        // Deletes every row for the serial number and returns the DAO's count, or 0 when nothing
        // matched or the database is unavailable.
        if(matcher.match(uri) == singleBadgeProcessSerialNumber) {
            context?.let {ctx ->
                val serialNumber = uri.lastPathSegment
                if(serialNumber != null) {
                    val deleted = db?.badgeProcessDao()?.delete(serialNumber)
                    if(deleted != null) {
                        ctx.contentResolver.notifyChange(uri, null)
                        result = deleted
                    }
                }
            }
        }

        isDeleting = false

        return result
    }

    /**
     * Missing keys are stored as empty strings. The checker sends processStart as epoch
     * milliseconds in text form.
     */
    private fun toBadgeProcess(values: ContentValues): BadgeProcess {
        val serialNumber = values.getAsString("serialNumber") ?: ""
        val processStart = values.getAsString("processStart") ?: ""

        val result = BadgeProcess(
            serialNumber = serialNumber,
            processStart = processStart
        )

        return result
    }
}
