/*
 * Room database holding only the BadgeProcess table, handed out as one process-wide instance by
 * getInstance.
 */
package com.brinovan.cleo.store.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.brinovan.cleo.store.daos.BadgeProcessDao
import com.brinovan.cleo.store.models.BadgeProcess

@Database(entities = [BadgeProcess::class], version = 1, exportSchema = false)
abstract class BadgeProcessDatabase : RoomDatabase() {

    abstract fun badgeProcessDao(): BadgeProcessDao

    companion object {
        /**
         * Cached singleton, null until the first getInstance call builds it.
         */
        private var instance: BadgeProcessDatabase? = null

        /**
         * Synchronizing on the companion keeps two threads from each building a database.
         */
        @Synchronized
        fun getInstance(ctx: Context): BadgeProcessDatabase {
            if (instance == null) {
                // The application context lets the long-lived singleton avoid holding an Activity.
                val applicationContext = ctx.applicationContext
                // If the schema version changes without a migration, tables are dropped and
                // rebuilt, so stored rows are lost.
                instance = Room.databaseBuilder(
                    applicationContext,
                    BadgeProcessDatabase::class.java,
                    "bpdb"
                )
                    .fallbackToDestructiveMigration()
                    .build()
            }
            return instance!!
        }
    }
}
