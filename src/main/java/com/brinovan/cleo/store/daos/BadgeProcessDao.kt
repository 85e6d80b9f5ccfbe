/*
 * Room data-access interface for the badge_process table; every query matches rows by serialNumber
 * rather than by the generated id.
 */
package com.brinovan.cleo.store.daos

import android.database.Cursor
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.brinovan.cleo.store.models.BadgeProcess

@Dao
interface BadgeProcessDao {

    /**
     * Returns a raw Cursor that the caller must read and close; it may hold several rows, since
     * serialNumber has no unique constraint.
     */
    @Query("SELECT * FROM badge_process WHERE serialNumber = :serialNumber")
    fun get(serialNumber: String): Cursor

    /**
     * REPLACE only applies on an id clash, so inserting with a null id adds a new row even for a
     * serial already stored; the result is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(value: BadgeProcess): Long

    /**
     * Returns how many rows were removed, which is 0 when the serial has no rows.
     */
    @Query("DELETE FROM badge_process WHERE serialNumber = :serialNumber")
    fun delete(serialNumber: String): Int
}
