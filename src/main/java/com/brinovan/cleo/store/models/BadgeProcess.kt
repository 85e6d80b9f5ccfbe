/*
 * Room row linking a badge serialNumber to its processStart text; leaving id null lets Room
 * generate one on insert.
 */
package com.brinovan.cleo.store.models

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "badge_process")
data class BadgeProcess(
    @PrimaryKey(autoGenerate = true) val id: Long? = null,
    val serialNumber: String,
    val processStart: String
)
